/*
 * Feeds a pager three pages, each a new DemoObjectFragment. The first is titled "notification" and
 * the others "page N" with N counted from 1, so positions 1 and 2 read "page 2" and "page 3".
 */
package ru.dorlafen.myhome.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        if(position == 0)
        {

            return DemoObjectFragment()
        }


        return DemoObjectFragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if(position == 0)
            "notification"
        else
            "page " + (position+1)

    }

    override fun getCount(): Int {
        return 3
    }
}
