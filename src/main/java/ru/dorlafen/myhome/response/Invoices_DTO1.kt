package ru.dorlafen.myhome.response

import java.util.ArrayList

class Invoices_DTO1 {
    var success = 0                         // Результат операции
    /**
     * Same shape as Invoices_DTO2, but the list is named invoices, not data.
     */
    var invoices    = ArrayList<Invoice>()     // Массив с информацией о платежах
}
