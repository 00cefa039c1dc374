/*
 * A Fragment with no overrides and no layout, so no view.
 */
package ru.dorlafen.myhome.fragments

import androidx.fragment.app.Fragment

class DemoObjectFragment : Fragment()
