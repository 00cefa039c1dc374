/*
 * Custom top bar that inflates its own layout into this LinearLayout and fills it with the user's
 * name and account details through setters. Every constructor funnels into init, which inflates
 * the layout, reads styled attributes and then binds the child views to the lateinit fields. The
 * setters rely on those fields, so they work only after construction. The address spinner is
 * hidden, and the address appears as plain text.
 */
package ru.dorlafen.myhome.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.objects.userdata.Account_new

/**
 * для настраиваемой верхней панели
 */
class ActionBarView : LinearLayout {

    /**
     * Assigned in init; reading any of these before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textUserName: TextView
    private lateinit var spinnerAddress: Spinner
    private lateinit var textAddress: TextView
    private lateinit var textAccountNumber: TextView
    private lateinit var textUserBalance: TextView

    /**
     * Used when the view is created from code, so there are no XML attributes and the default
     * style is 0.
     */
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    /**
     * Inflating must come before the findViewById calls, because the child views exist only once
     * the layout is attached to this view.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        /**
         * Всегда компонуем layout перед addView()
         */
        inflate(context, R.layout.action_bar_view, this)

        // Разобрать нестандартные атрибуты в шаблоне
        val a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarView, defStyle, 0)
        a.recycle()

        invalidateTextPaintAndMeasurements()

        textUserName = findViewById(R.id.tvUserName)
        spinnerAddress = findViewById(R.id.spinnerAddress)
        textAddress = findViewById(R.id.tvAddress)
        textUserBalance = findViewById(R.id.tvBalance)
        textAccountNumber = findViewById(R.id.tvAccountNumber)

        // Выбор адреса пока не используется, список адресов скрыт
        spinnerAddress.visibility = View.GONE
    }

    fun setUserName(name: String) {
        textUserName.text = name
    }

    /**
     * The balance is shown as text, and its background is yellow when debt is true and green
     * otherwise.
     */
    fun setAccount(acc: Account_new) {
        textAddress.text = acc.adress
        textAccountNumber.text = acc.number
        textUserBalance.text = acc.balance.toString() + ""
        val debt = acc.debt
        if (debt) textUserBalance.setBackgroundColor(Color.YELLOW) else textUserBalance.setBackgroundColor(
            Color.GREEN
        )
    }

    private fun invalidateTextPaintAndMeasurements() {
    }

}
