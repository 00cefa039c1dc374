@file:JvmName("InvoicePageFragmentKt")

package ru.dorlafen.myhome.fragments.payments

/**
 * WidgetsScreenItems puts the literal "invoice_id", so this value must stay the same.
 */
const val ARG_INVOICE_ID = "invoice_id"
const val ARG_URL       = "url"
const val ARG_PAYMENT_METHOD = "payment_method"
const val ARG_GOOGLE_PAY_ENABLED = "goole_pay_enabled"
