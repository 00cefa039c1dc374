/*
 * Declares a ViewModel subclass that holds no state or methods.
 */
package ru.dorlafen.myhome.fragments.gates

import androidx.lifecycle.ViewModel

class GatesHistoryViewModel : ViewModel() {

}
