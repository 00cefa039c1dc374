package ru.dorlafen.myhome.fragments.techspec

class TechSpecItem {
    var fio = ""
    var area = ""
    var passportData = ""
    var created = ""
    var typeName = ""
    var statusDescription = ""
}
