package ru.dorlafen.myhome.fragments.widgetsscreen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.android.volley.RequestQueue
import com.google.gson.Gson

import java.util.ArrayList

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_1
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_2
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_3
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_4
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_5
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_6
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_7
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_8
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_9
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_10
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_11
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_12
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_13
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_14
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenItems.Companion.item_15
import ru.dorlafen.myhome.java.MainActivityJava
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.WidgetItem
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.URLRequest_JSON

class WidgetsScreenFragment : Fragment()
{

    /**
     * Compared with item.type from the server response, so these values must match the server's
     * codes.
     */
    val WIDGET_TYPE_ALERT = 1 //оповещения
    val WIDGET_TYPE_INVOICE = 2 //оплата (счета)
    val WIDGET_TYPE_METER = 3 //счетчики
    val WIDGET_TYPE_NEWS = 4 //новости
    val WIDGET_TYPE_DIALOGS = 5 //диалоги
    val WIDGET_TYPE_GATE = 6 //открыть шлагбаум (указыдавется еще дополнительное поле с id шлагбаума)
    val WIDGET_TYPE_PASSING = 7 //проезд по пропуску
    val WIDGET_TYPE_CC = 8 //счетчики электрика
    val WIDGET_TYPE_HELP = 9 //полезная информация
    var WIDGET_TYPE_CATALOG = 10 //свой раздел
    var WIDGET_TYPE_CONTACT = 11 //контактные данные
    var WIDGET_TYPE_CARPASS = 12 //проезд по постоянному пропуск (автомобиль)
    var WIDGET_TYPE_TECHSPEC = 13 //технические данные (юр. инфо)
    var WIDGET_TYPE_MAP = 14 //точка на карте с анимацией
    var WIDGET_TYPE_PACKETS = 15 //пакеты услуг

    lateinit var itemsList: LinearLayout // список элементов

    lateinit var queue: RequestQueue
    /**
     * Shape of the "main/" response: the list of widgets under the "data" key.
     */
    data class WidgetsResult(val data: ArrayList<WidgetItem>)
    var items: WidgetsResult = WidgetsResult(ArrayList())

    companion object
    {

        @JvmStatic fun newInstance(param1: String, param2: String): WidgetsScreenFragment =
            WidgetsScreenFragment().apply { arguments = Bundle() }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Uses the application context, so the queue is not tied to this fragment's lifetime.
        queue = NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue // инициализация очереди
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view = inflater.inflate(R.layout.fragment_widgets_screen, container, false)
        itemsList = view.findViewById(R.id.widgets_screen_items)
        return view
    } // override fun onCreateView(

    override fun onStart() {
        super.onStart()
        // Runs in onStart, so a pending notification screen is opened before onResume starts the
        // list load.
        checkFCM() // проверка необходимости открыть экран после уведомления
    } // override fun onStart() {

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fetched again and rebuilt each time the screen
        // returns to the foreground.
        loadItems() // загрузка списка
    } // override fun onResume() {

    private fun checkFCM() // проверка необходимости открыть экран после уведомления
    {
        Log.i("islog", "widgetsScreen.checkFCM -> FCMgotoPage.getScreen() = ${AppData.shared.FCMgotoPage.screen}")//DEBUG
        // -1 means no screen is pending from a notification.
        if(AppData.shared.FCMgotoPage.screen != -1)
        {
            (requireActivity() as MainActivityJava).gotoPage()
        }
    } // private fun checkFCM() {

    private fun loadItems() // загрузка списка
    {
        var jRequest = URLRequest_JSON(// создание запроса
            "main/",
            { response ->
                Log.i("islog", "widgets = $response")//DEBUG
                // Replaces the whole list. The JSON must hold its widgets under a "data" array to
                // match WidgetsResult.
                items = Gson().fromJson(response.toString(), WidgetsResult::class.java)
                if (view != null) setItems() // экран еще на месте
            },
            { error ->
                Log.d("islog", "request: failed $error")//DEBUG
            })
        // The request is asynchronous. On failure only a log line is written, and the views from
        // the last load stay on screen.
        queue.add(jRequest)
    } // private fun loadItems() {

    fun setItems() // построение списка 2 колонки
    {
        // These types are drawn across the full width and take no cell in a two-column row.
        var bigColumsItems = arrayOf(WIDGET_TYPE_ALERT, WIDGET_TYPE_INVOICE, WIDGET_TYPE_METER, WIDGET_TYPE_GATE) // широкие элементы
        // Runs on every successful load, so views from an earlier load are removed rather than
        // added again.
        itemsList.removeAllViews() // очистка списка
        // Starts at 2, meaning the row is full, so the first narrow item always opens a new row
        // before it uses stack.
        var counter = 2 // количество элементов в строке
        // Always assigned before its first use: a narrow item reaches its branch only after the
        // check below has run with counter at 2 at least once.
        lateinit var stack: LinearLayout // строка из двух колонок

        // Each item is placed by type. Wide types go straight into itemsList as full-width rows,
        // and the other types fill two-column rows held in stack.
        for(item in items.data) // перебор элементов
        {
            // A new row is opened only when the current one already holds two cells. Wide items
            // never open a row.
            if(item.type !in bigColumsItems && counter == 2) // если элемент не широкий, а текущая строка уже заполнена
            {
                stack = LinearLayout(context) //создание новой строки
                // Total weight of 2 for the row's two cells.
                stack.weightSum = 2f
                stack.orientation = LinearLayout.HORIZONTAL
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // setMargins takes raw pixels, not dp, so the gap looks different on screens of
                // different density.
                layoutParams.setMargins(20, 20, 20, 20)
                stack.layoutParams = layoutParams // настройки строки
                itemsList.addView(stack) // добавление строки на экран
                counter = 0 // обнуляем счетчик количества элементов в строке
            }

            when(item.type) // заполнение данными в зависимости от типа элемента
            {
                WIDGET_TYPE_ALERT ->  // оповещения (новые сообщения в чате)
                {
                    // Wide items are added to itemsList itself, not to stack, and leave counter
                    // unchanged.
                    item_1(requireActivity() as MainActivityJava, layoutInflater, itemsList, item)
                } // WIDGET_TYPE_ALERT ->

                WIDGET_TYPE_INVOICE -> // к оплате
                {
                    item_2(requireActivity() as MainActivityJava, layoutInflater, itemsList, item)
                } // WIDGET_TYPE_INVOICE ->

                WIDGET_TYPE_METER -> // передача показаний счетчиков
                {
                    item_3(requireActivity() as MainActivityJava, layoutInflater, itemsList, item)
                } // WIDGET_TYPE_METER ->

                WIDGET_TYPE_GATE -> // кнопка шлагбаума
                {
                    item_6(requireActivity() as MainActivityJava, layoutInflater, itemsList, item, requireContext())
                } // WIDGET_TYPE_GATE ->

                WIDGET_TYPE_NEWS -> // новости
                {
                    item_4(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    // Each narrow cell fills one of the two slots. At 2 the next narrow item
                    // starts a new row.
                    counter ++
                } // WIDGET_TYPE_NEWS ->

                WIDGET_TYPE_DIALOGS -> // диалоги
                {
                    item_5(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    counter ++
                } // WIDGET_TYPE_DIALOGS ->

                WIDGET_TYPE_PASSING -> // заказ пропуска
                {
                    item_7(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    counter ++
                } // WIDGET_TYPE_PASSING ->

                WIDGET_TYPE_CC -> // счетчики электрика
                {
                    item_8(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    counter ++
                } // WIDGET_TYPE_CC ->

                WIDGET_TYPE_HELP -> // полезная информация
                {
                    item_9(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    counter ++
                } // WIDGET_TYPE_HELP ->

                WIDGET_TYPE_CATALOG -> // свой раздел
                {
                    item_10(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    counter ++
                } // WIDGET_TYPE_CATALOG ->

                WIDGET_TYPE_CONTACT -> // контактные данные
                {
                    item_11(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    counter ++
                } // WIDGET_TYPE_CONTACT ->

                WIDGET_TYPE_CARPASS -> // проезд по постоянному авто-пропуску
                {
                    item_12(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    counter ++
                } // WIDGET_TYPE_CARPASS ->

                WIDGET_TYPE_TECHSPEC -> // Тех. инфо
                {
                    item_13(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    counter ++
                } // WIDGET_TYPE_TECHSPEC ->

                WIDGET_TYPE_MAP -> // карта поиска
                {
                    item_14(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    counter ++
                } // WIDGET_TYPE_MAP ->

                WIDGET_TYPE_PACKETS -> // набор услуг
                {
                    item_15(requireActivity() as MainActivityJava, layoutInflater, stack, item)
                    counter ++
                } // WIDGET_TYPE_PACKETS ->
            } // when(item.type)
        } // for(item in items.data)
    } // setItems() {
} // class WidgetsScreenFragment : Fragment() {
