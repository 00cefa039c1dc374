package ru.dorlafen.myhome.response

import java.util.ArrayList

class Invoices_DTO2 {
    var success = 0                         // Результат операции
    /**
     * Starts as an empty list rather than null.
     */
    var data= ArrayList<Invoice>()     // Массив с информацией о платежах
}
