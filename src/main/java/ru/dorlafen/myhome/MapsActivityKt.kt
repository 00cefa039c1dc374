package ru.dorlafen.myhome
