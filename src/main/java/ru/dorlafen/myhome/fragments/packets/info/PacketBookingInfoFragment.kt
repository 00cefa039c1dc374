/*
 * Inflates the package-booking layout as this fragment's view and keeps its binding only while
 * that view exists: onCreateView creates it and onDestroyView drops it.
 */
package ru.dorlafen.myhome.fragments.packets.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.dorlafen.myhome.databinding.FragmentPacketBookingInfoBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Booking of a package service; its layout holds no views to fill.
 */
class PacketBookingInfoFragment : Fragment() {

    /**
     * Null outside the view's lifetime, because the fragment object can outlive its view.
     */
    private var _binding: FragmentPacketBookingInfoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPacketBookingInfoBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer holds the destroyed view tree.
        _binding = null
    }
}
