package ru.dorlafen.myhome.response

import java.util.ArrayList

// ----------------------------------- Получение списка платежей ---------------------------------
class Invoices_DTO {
    var success = 0                         // Результат операции
    /**
     * Holds PaymentData items, unlike the Invoice lists in the other DTOs.
     */
    var data    = ArrayList<PaymentData>()     // Массив с информацией о платежах
}
