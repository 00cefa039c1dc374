package ru.dorlafen.myhome.fragments
