/*
 * Turns XML responses, each wrapped in a root <module> element, into the app's model objects,
 * using one pull parser shared by every method. Each public parse...Response method calls setInput
 * on that parser with the given string, steps to <module>, and hands each recognized child start
 * tag to a private reader. The reader consumes events up to its own end tag and returns, so the
 * caller's next next() lands after that element. Because the parser is shared state, parses on one
 * instance must not overlap: a new setInput replaces the input of a parse in progress. Tags absent
 * from the XML leave the defaults of the freshly constructed model object.
 */
package ru.dorlafen.myhome.response

import android.util.Log
import java.io.IOException
import java.io.StringReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.Pair
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParser.END_TAG
import org.xmlpull.v1.XmlPullParser.START_TAG
import org.xmlpull.v1.XmlPullParserException
import ru.dorlafen.myhome.java.objects.UserSetting

/**
 * Declares no fields of its own. Every method works on the shared parser, so one instance handles
 * one response at a time.
 */
class XmlParser : XmlParserBase() {

    /**
     * Builds a tree of help rubrics. Every <rubric> directly under <module> becomes one top-level
     * HelpRubric, and parseRubric reads nested rubrics recursively. The require throws
     * XmlPullParserException when the root is not <module>.
     */
    fun parseRubricResponse(response: String): List<HelpRubric> {
        val items = ArrayList<HelpRubric>()
        // setInput restarts the shared parser on the new string and drops any earlier input.
        // nextTag then skips leading whitespace to the root start tag, which require checks.
        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        // The else branch covers every event except a start tag. Text events have a null name, so
        // only the </module> end tag ends the loop. A start tag other than <rubric> is passed
        // over, and its content is scanned on the following iterations.
        whiles@ while (true) {
            parser.next()
            when (parser.eventType) {
                START_TAG -> if (parser.name == "rubric") {
                    items.add(parseRubric())
                }
                else -> {
                    if (parser.name == "module")
                        break@whiles
                }
            }
        }
        return items
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseRubric(): HelpRubric {
        parser.require(START_TAG, "", "rubric")
        val item = HelpRubric()

        var s = parser.getAttributeValue(null, "id")
        if(s != null)
            item.id = s.toInt()

        s = parser.getAttributeValue(null, "type")
        if(s != null)
            item.type = s

        s = parser.getAttributeValue(null, "name")
        if(s != null)
            item.title = s

        // An empty <rubric/> has no children. Returning here leaves the parser on the start tag,
        // so the caller's next next() yields the matching end tag.
        if(parser.isEmptyElementTag) {
            return item
        }
        whiles@while (true) {
            parser.next()

            // Any end tag reached here must be this rubric's own, because each child rubric has
            // already consumed its end tag. An end tag of any other element makes the require
            // throw, so only nested <rubric> elements may appear as children.
            if (parser.eventType == END_TAG) {
                parser.require(END_TAG, "", "rubric")
                break@whiles
            }

            if (parser.eventType == START_TAG &&
                    parser.name == "rubric") {
                // Captured before recursing, because after a non-empty child the parser sits on an
                // end tag, where isEmptyElementTag cannot be asked.
                val childEmpty = parser.isEmptyElementTag
                val i = parseRubric()

                item.items.add(i)

                // For an empty child <rubric/>, steps over its end tag before the loop's own
                // next(), since the check above would otherwise take it as this rubric's end.
                if (childEmpty)
                    parser.next()
            }
        }
        return item
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readImage(parser: XmlPullParser, tag: String): CategoryImage {
        val item = CategoryImage()

        parser.require(START_TAG, "", tag)
        // The attributes are looked up with an empty namespace. Blank values are skipped and keep
        // the default. A value containing non-digits throws NumberFormatException.
        var s= parser.getAttributeValue("", "width")
        if(s != null && !s.isBlank())
            item.width = s.toInt()

        s= parser.getAttributeValue("", "height")
        if(s != null && !s.isBlank())
            item.height = s.toInt()

        // For <img/> or <img></img> the next event is already the end tag. The path then keeps its
        // default, and the require below still passes.
        var eventType = parser.next()

        if(eventType == XmlPullParser.TEXT) {
            item.path = parser.text
            // nextTag moves past the text to the end tag. It throws if anything other than
            // whitespace or a tag follows the text.
            parser.nextTag()
        }
        parser.require(END_TAG, "", tag)

        return item
    }

    /**
     * Walks <module> like parseRubricResponse, but each top-level <rubric> becomes a flat
     * Category, and nested rubrics are not collected as children.
     */
    fun parseCategoriesResponse(response: String): List<Category> {
        val items = ArrayList<Category>()
        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            parser.next()
            when (parser.eventType) {
                START_TAG -> if (parser.name == "rubric") {
                    items.add(parseCategory())
                }
                else -> {
                    if (parser.name == "module")
                        break@whiles
                }
            }
        }
        return items
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseCategory(): Category {
        val skipName = arrayOf("rubric")

        parser.require(START_TAG, "", "rubric")
        val item = Category()

        var s = parser.getAttributeValue(null, "id")
        if(s != null)
            item.id = s.toInt()

        // An empty rubric has no fields. The parser stays on its start tag, and the caller's next
        // step yields the end tag.
        if(parser.isEmptyElementTag) {
            return item
        }
        // The outer loop advances to the next start tag and ends the parse at </rubric>. Events
        // such as whitespace text are skipped by the continue.
        whiles@while (true) {
            parser.next()

            if (parser.eventType == END_TAG &&
                    parser.name in skipName) {
                break@whiles
            }

            if (parser.eventType != START_TAG)
                continue@whiles

            // The inner loop handles the current start tag, then steps once. A field reader leaves
            // the parser on its element's end tag, so the following next() lands on whitespace or
            // the next sibling and the loop carries on. An element that is not read leaves its own
            // end tag for that step, which returns control to the outer loop.
            innerwhile@while (true) {
                // A nested <rubric> start tag hands control back to the outer loop. The outer loop
                // moves to the next event without reading the nested rubric as a field.
                if (parser.eventType == START_TAG &&
                        parser.name in skipName) {
                    continue@whiles
                }

                if (parser.eventType == START_TAG) {
                    when (parser.name) {
                        "name" -> item.name = readName()
                        "date" -> item.date = readText("date")
                        "z_id" -> item.z_id = readInt("z_id")
                    }
                }

                // This single step chooses the path: </rubric> ends the whole parse, any other end
                // tag ends only the inner loop, and every other event repeats the inner body.
                var eventType = parser.next()

                if (eventType == END_TAG &&
                        parser.name in skipName) {
                    break@whiles
                }

                if(eventType == END_TAG) {
                    break@innerwhile
                }
            }
        }

        parser.require(END_TAG, "", "rubric")

        return item
    }

    /**
     * Collects every <item> under <module> as a CategoryPage. The loop ends at the first end tag
     * it meets. readCatItem consumes each item through </item>, so with only item children that
     * end tag is </module>. Whitespace and other start tags are passed over.
     */
    fun parseCategoryPageResponse(response: String): List<CategoryPage> {
        val items = ArrayList<CategoryPage>()
        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            if(parser.next() == XmlPullParser.END_TAG) {
                break@whiles
            }

            if (parser.eventType == START_TAG &&
                    parser.name == "item") {
                items.add(readCatItem())
            }
        }
        return items
    }


    @Throws(IOException::class, XmlPullParserException::class)
    private fun readCatItem(): CategoryPage {
        parser.require(START_TAG, "", "item")
        val item = CategoryPage()

        var s = parser.getAttributeValue("", "id")
        if(s != null)
            item.id = s.toInt()
        whiles@while(true) {
            var eventType = parser.next()

            if (eventType == END_TAG) {
                break@whiles
            }

            if (parser.eventType == START_TAG ) {
                // img and small_img keep width, height and path as a CategoryImage. villages goes
                // through readVillages. The remaining fields use the text, number and name
                // readers.
                when (parser.name) {
                    "name" -> item.name = readName()
                    "date" -> item.date = readText()
                    "p_id" -> item.p_id = readInt()
                    "z_id" -> item.z_id = readInt()
                    "img" -> item.image = readImage(parser, "img")
                    "small_img" -> item.small_image = readImage(parser, "small_img")
                    "desc" -> item.desc = readText("desc")
                    "links" -> item.links = readText()
                    "price" -> item.price = readText("price")
                    "contact" -> item.contact = readText()
                    "contact_text" -> item.contact_text = readText()
                    "villages" -> item.villages = readVillages()
                    "cat_files" -> item.cat_files = readText()
                    "add" -> item.add = readText("add")
                    "button" -> item.button = readText("button")
                    "features" -> item.features = readText("features")
                    "works" -> item.works = readText("works")
                    "options" -> item.options = readText("options")

                }
            }
        }

        parser.require(END_TAG, "", "item")
        return item
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readVillages(): MutableList<Int> {
        val list = mutableListOf<Int>()

        parser.require(START_TAG, "", "villages")

        whiles@while(true) {
            if(parser.next() == END_TAG && parser.name == "villages") {
                break@whiles
            }
        }

        parser.require(END_TAG, "", "villages")
        return list
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun skipElement(tag: String) {
        parser.require(START_TAG, "", tag)

        whiles@while(true) {
            if(parser.next() == END_TAG && parser.name == tag) {
                break@whiles
            }
        }

        parser.require(END_TAG, "", tag)
    }

    /**
     * Walks <module> like parseRubricResponse, collecting each <item> as an Offer. It passes the
     * class's own parser to parseOffer.
     */
    fun parseOffersResponse(response: String): List<Offer> {
        val items = ArrayList<Offer>()
        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            parser.next()
            when (parser.eventType) {
                START_TAG -> if (parser.name == "item") {
                                items.add(parseOffer(parser))
                              }
                else -> {
                    if (parser.name == "module")
                        break@whiles
                }
            }
        }
        return items
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseOffer(parser: XmlPullParser): Offer {
        val skipName = arrayOf("item")
        val item = Offer()
        parser.require(START_TAG, "", "item")

        var s = parser.getAttributeValue(null, "id")
        if (s != null)
            item.id = s.toInt()

        // An empty <item/> returns with only its id set. The parser stays on the start tag for the
        // caller.
        if (parser.isEmptyElementTag) {
            return item
        }

        whiles@while (true) {
            var eventType = parser.next()

            if (eventType == END_TAG &&
                parser.name in skipName) {
                break@whiles
            }

            if (parser.eventType != START_TAG)
                continue@whiles

            innerwhile@ while (true) {
                if (parser.eventType == START_TAG &&
                    parser.name in skipName) {
                    continue@whiles
                }

                if (parser.eventType == START_TAG) {
                    // desc is read with readAsString, while the other text fields use readText.
                    // cat_items goes through skipElement, so its whole subtree is consumed before
                    // the step below.
                    when (parser.name) {
                        "name" -> item.name = readName()
                        "date" -> item.date = readText()
                        "img" -> item.image = readImage(parser, "img")
                        "desc" -> item.desc = readAsString()
                        "links" -> item.links = readText("links")
                        "prim" -> item.prim = readText("prim")
                        "order" -> item.order = readInt()
                        "offer_files" -> item.offer_files = readInt()
                        "contact" -> item.contact = readText("contact")
                        "contact_text" -> item.contact_text = readText("contact_text")
                        "villages" -> item.villages = readVillages()
                        "cat_rubrics" -> item.cat_rubrics = readInt()
                        "cat_items" -> skipElement("cat_items")
                    }
                }

                val eventType = parser.next()

                if( eventType == END_TAG &&
                    parser.name in skipName) {
                    break@whiles
                }

                if (eventType == END_TAG) {
                    break@innerwhile
                }
            }
        }

        parser.require(END_TAG, "", "item")

        return item
    }

    /**
     * Parses a response that holds one offer. Each <item> replaces the previous result, so the
     * last one wins; with no item the freshly constructed Offer is returned. The loop ends at the
     * first end tag that parseOffer has not consumed, normally </module>.
     */
    fun parseSingleOfferResponse(response: String): Offer {
        var item = Offer()

        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            var eventType = parser.next()

            if (eventType == END_TAG) {
                break@whiles
            }

            if(parser.eventType != START_TAG)
                continue

            if(parser.name=="item") {
                item = parseOffer(parser)
            }
        }

        return item
    }

    /**
     * Reads the balance and payment type from <module>. Without those elements the result keeps 0
     * and "0". The loop stops at the first end tag left unconsumed, normally </module>.
     */
    fun parseBalanceResponse(response: String): Balance {
        val ret = Balance(0,"0")
        // The local alias refers to the same shared parser, so setInput here resets the input for
        // every method of this instance.
        val parser = parser
        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")

        whiles@ while (true) {
            if(parser.next() == END_TAG) {
                break@whiles
            }

            if(parser.eventType != START_TAG)
                continue

            when(parser.name) {
                "balance" -> {
                    // The require after each reader checks that the reader left the parser on the
                    // element's own end tag. Otherwise that end tag would be the next event and
                    // end the loop early.
                    ret.balance = readInt()
                    parser.require(END_TAG, "", "balance")
                }
                "paytype" -> {
                    ret.paymentMethod = readText()
                    parser.require(END_TAG, "", "paytype")
                }
            }
        }
        return ret
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseInvoice(parser: XmlPullParser): Invoice {
        val skipName = arrayOf("item")
        parser.require(START_TAG, "", "item")
        val item = Invoice()

        var s = parser.getAttributeValue(null, "id")
        if (s != null)
            item.id = s.toInt()

        if (parser.isEmptyElementTag) {
            return item
        }

        whiles@while (true) {
            var eventType = parser.next()

            // Stops at the first </item>. Because the field readers consume their own end tags,
            // that tag is the invoice's closing tag.
            if (eventType == END_TAG &&
                    parser.name in skipName) {

                    break@whiles
            }

            if(parser.eventType != START_TAG)
                continue@whiles

            if (parser.eventType == START_TAG) {
                innerwhile@while (true) {
                    if (parser.eventType == START_TAG &&
                            parser.name in skipName) {
                        continue@whiles
                    }

                    if (parser.eventType == START_TAG) {
                        when (parser.name) {
                            "name" -> item.title = readName()
                            "date" -> item.date = readText()
                            "rdate" -> {
                                // The sys attribute must be read while the parser is still on the
                                // <rdate> start tag. Attributes are only available on a start tag,
                                // and readText moves on to the end tag.
                                item.rdateSys = parser.getAttributeValue(null, "sys")
                                item.rdate = readText()
                            }
                            "duedate" -> item.duedate = readText()
                            "sum" -> item.sum = readText("sum")
                            "text" -> item.text = readText()
                            "invoice_rows" -> item.invoiceRows = readInt()
                            "accounts" -> item.accounts = readInt()
                            "status" -> item.status = readInt()
                            "paystatus" -> item.paystatus = readInt()
                        }
                    }

                    val eventType = parser.next()

                    if (eventType == END_TAG &&
                            parser.name in skipName) {
                        break@whiles
                    }

                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        parser.require(END_TAG, "", "item")

        return item
    }

    /**
     * Collects every invoice <item> in the response, whether it sits directly under <module> or
     * inside an <invoices> wrapper. It stops at </module>.
     */
    fun parseInvoicesResponse(response: String): ArrayList<Invoice> {
        val skipName = arrayOf("module")
        val result = ArrayList<Invoice>()

        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            // Matching <invoices> does nothing. The loop simply continues into its children, and
            // its end tag is passed over because only </module> ends the loop.
            when (parser.name) {
                "invoices" -> {}
                "item" -> {
                    val item = parseInvoice(parser)
                    result.add(item)
                }
            }
        }

        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseInvoiceAccounts(parser: XmlPullParser): ArrayList<InvoiceAccount> {
        val result = ArrayList<InvoiceAccount>()

        val skipName = arrayOf("accounts")
        parser.require(START_TAG, "", "accounts")
        whiles@while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG && parser.name in skipName) {
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            if (parser.eventType == START_TAG && parser.name == "item") {
                val item = InvoiceAccount()
                val s = parser.getAttributeValue(null, "id")
                if(s!=null)
                    item.id = s.toInt()

                // Walks the item's children until its </item>. Text and start tags of other names
                // are skipped, and each field reader consumes its own element, so the end tags of
                // read fields never reach this check.
                innerwhile@while (true) {
                    if( parser.next() == END_TAG &&
                        parser.name == "item") {
                        break@innerwhile
                    }

                    if(parser.eventType != START_TAG)
                        continue@innerwhile

                    when(parser.name) {
                        "date" -> item.date = readText()
                        "name" -> item.name = readName()
                        "status" -> item.status = readInt()
                        "areas" -> item.areas = readInt()
                        "clients" -> item.clients = readInt()
                    }
                }

                result.add(item)
            }
        }

        parser.require(END_TAG, "", "accounts")

        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseInvoiceRows(parser: XmlPullParser): ArrayList<InvoiceRow> {
        val result = ArrayList<InvoiceRow>()

        val skipName = arrayOf("invoice_rows")
        parser.require(START_TAG, "", "invoice_rows")
        whiles@while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG && parser.name in skipName) {
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            if (parser.eventType == START_TAG && parser.name == "item") {
                val item = InvoiceRow()
                val s = parser.getAttributeValue(null, "id")
                if(s!=null)
                    item.id = s.toInt()

                innerwhile@while (true) {
                    if( parser.next() == END_TAG &&
                            parser.name == "item") {
                        break@innerwhile
                    }

                    if(parser.eventType != START_TAG)
                        continue@innerwhile

                    when(parser.name) {
                        "p_id" -> item.pId = readInt()
                        "name" -> item.name = readName()
                        "cost" -> item.cost = readText("cost")
                    }
                }

                result.add(item)
            }
        }

        parser.require(END_TAG, "", "invoice_rows")

        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseDetailedInvoice(parser: XmlPullParser): Invoice {
        val skipName = arrayOf("item")
        parser.require(START_TAG, "", "item")
        val item = Invoice()

        var s = parser.getAttributeValue(null, "id")
        if(s != null)
            item.id = s.toInt()

        if(parser.isEmptyElementTag) {
            return item
        }
        whiles@while (true) {
            val eventType = parser.next()
            if (eventType == END_TAG &&
                    parser.name in skipName) {
                break@whiles
            }

            // Text events between fields fail this check, and the outer loop simply advances
            // again.
            if (parser.eventType == START_TAG) {
                innerwhile@while (true) {
                    if (parser.eventType == START_TAG &&
                            parser.name in skipName) {
                        continue@whiles
                    }

                    if (parser.eventType == START_TAG) {
                        when (parser.name) {
                            "name" -> item.title = readName()
                            "date" -> item.date = readText()
                            "rdate" -> {
                                item.rdateSys = parser.getAttributeValue(null, "sys")
                                item.rdate = readText()
                            }
                            "sum" -> item.sum = readText("sum")
                            "text" -> item.text = readText()
                            "status" -> item.status = readInt()
                            "paystatus" -> item.paystatus = readInt()
                            "accounts" -> item.accountList = parseInvoiceAccounts(parser)
                            "invoice_rows" -> item.invoiceRowsList = parseInvoiceRows(parser)
                        }
                    }

                    val eventType = parser.next()

                    if (eventType == END_TAG &&
                            parser.name in skipName) {
                        break@whiles
                    }

                    if(eventType==END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        parser.require(END_TAG, "", "item")

        return item
    }

    /**
     * Returns the invoice from the <item> under <module>. With several items the last wins; with
     * none a new Invoice is returned. It ends with the parser on </module>.
     */
    fun parseDetailedInvoiceResponse(response: String):Invoice {
        val skipName = arrayOf("module")
        var item = Invoice()

        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            if(parser.name=="item") {
                item = parseDetailedInvoice(parser)
            }
        }
        parser.require(END_TAG, "", "module")

        return item
    }

    /**
     * Builds a Login result from the success, token and error elements, starting from success
     * false and an empty token and error. success is true for any non-zero number, so 1 gives true
     * and 0 gives false. The token is trimmed, which drops surrounding whitespace or line breaks
     * in the element text.
     */
    fun parseLoginResponse(response: String): Login {
        val skipName = arrayOf("module")
        val ret = Login(false,"", "")
        val parser = parser
        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")

        whiles@ while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {
                break@whiles
            }

            if (eventType != START_TAG)
                continue@whiles

            when (parser.name) {
                "success" -> ret.success = readInt() != 0    // Int
                "token" -> {
                    val rr = readText()
                    ret.token = rr.trim()   // string
                }
                "error" -> ret.error = readText()  // string
            }
        }

        parser.require(END_TAG, "", "module")
        return ret
    }

    /**
     * Reads the same success, token and error elements as parseLoginResponse into a Login, with
     * the same defaults and rules.
     */
    fun parseLogoutResponse(response: String): Login {
        val skipName = arrayOf("module")
        val ret = Login(false,"", "")
        val parser = parser
        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")

        whiles@ while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {
                break@whiles
            }

            if (eventType != START_TAG)
                continue@whiles

            when (parser.name) {
                "success" -> ret.success = readInt() != 0    // Int
                "token" -> {
                    val rr = readText()
                    ret.token = rr.trim()   // string
                }
                "error" -> ret.error = readText()  // string
            }
        }

        parser.require(END_TAG, "", "module")
        return ret
    }



    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseNewsItem(parser: XmlPullParser): NewsItem {
        val skipName = arrayOf("item")
        parser.require(START_TAG, "", "item")
        val item = NewsItem()

        var s = parser.getAttributeValue(null, "id")
        if(s != null)
            item.id = s.toInt()

        if(parser.isEmptyElementTag) {
            return item
        }

        whiles@while (true) {
            val eventType = parser.next()
            if (eventType == END_TAG &&
                    parser.name in skipName) {
                return item
            }

            if (parser.eventType != START_TAG)
                continue@whiles

            if (parser.eventType == START_TAG) {
                innerwhile@while (true) {

                    if (parser.eventType == START_TAG &&
                            parser.name in skipName) {
                        continue@whiles
                    }

                    if (parser.eventType == START_TAG) {
                        when (parser.name) {
                            "name" -> item.name = readName()
                            "date" -> {
                                item.date = readText("date")
                                // An empty date is not parsed at all. Otherwise SimpleDateFormat,
                                // with the default locale and time zone, parses from the start of
                                // the text. A value that does not fit throws ParseException, which
                                // is swallowed, so date_time keeps its default while date holds
                                // the raw text.
                                if(item.date.isNotEmpty())
                                    try {
                                        // если успеет - установить время
                                        val date: Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.date)
                                        item.date_time = date
                                    } catch (e: ParseException) {
                                    }
                            }
                            "img" -> item.image = readImage(parser, "img").path
                            "small_img" -> item.small_image = readImage(parser, "small_img")
                            "desc" -> item.desc = readText("desc")
                            "links" -> item.links = readText("links")
                            "short" -> item.short = readText("short")
                            "news_files" -> item.news_files = readInt()
                            "contact" -> item.contact = readText("contact")
                            "contact_text" -> item.contact_text = readText("contact_text")
                            "villages" -> item.villages = readVillages()
                        }
                    }

                    val eventType = parser.next()

                    if (eventType == END_TAG &&
                            parser.name in skipName) {
                        break@whiles
                    }

                    if( eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseVote(parser: XmlPullParser): Vote {
        val skipName = arrayOf("vote")
        parser.require(START_TAG, "", "vote")
        val item = Vote()

        var s = parser.getAttributeValue(null, "id")
        if(s != null)
            item.id = s.toInt()

        if(parser.isEmptyElementTag) {
            return item
        }

        whiles@while (true) {
            val eventType = parser.next()
            if (eventType == END_TAG &&
                    parser.name in skipName) {
                return item
            }

            if(eventType != START_TAG)
                continue@whiles

            if (parser.eventType == START_TAG) {
                innerwhile@while (true) {
                    if (parser.eventType == START_TAG &&
                            parser.name in skipName) {
                        continue@whiles
                    }

                    if (parser.eventType == START_TAG) {
                        when (parser.name) {
                            "name" -> item.name = readName()
                            "date" -> item.date = readText()
                            "active" -> item.active = readInt("active")
                            "status" -> item.status = readInt()
                            "text" -> item.text = readText()
                            "anonim" -> item.anonim = readInt()
                            "multi" -> item.multi = readInt("multi")
                            "start" -> item.start = readText("start")
                            "finish" -> item.finish = readText("finish")
                            "villages" -> item.villages = readVillages()
                            "votes_ans" -> item.votes_ans = parseVotesAns(parser)
                        }
                    }

                    val eventType = parser.next()

                    if (eventType == END_TAG &&
                            parser.name in skipName) {
                        break@whiles
                    }

                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }


    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseVotesAns(parser: XmlPullParser) : MutableList<VoteItem> {
        val skipName = arrayOf("votes_ans")
        parser.require(START_TAG, "", "votes_ans")

        val result = mutableListOf<VoteItem>()

        if(parser.isEmptyElementTag) {
            return result
        }

        whiles@while (true) {
            val eventType = parser.next()
            if (eventType == END_TAG &&
                    parser.name in skipName) {
                return result
            }

            if(eventType != START_TAG)
                continue@whiles

            if (parser.eventType == START_TAG) {
                innerwhile@while (true) {
                    if (parser.eventType == START_TAG &&
                            parser.name in skipName) {
                        continue@whiles
                    }

                    // parseVoteItem returns on the item's end tag. The step below then finds
                    // whitespace, the next item's start tag or </votes_ans>, which ends the list.
                    if (parser.eventType == START_TAG && parser.name == "item") {
                        val item = parseVoteItem(parser)
                        result.add(item)
                    }

                    val eventType = parser.next()

                    if (eventType == END_TAG &&
                            parser.name in skipName) {
                        break@whiles
                    }

                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseVoteItem(parser: XmlPullParser): VoteItem {
        val skipName = arrayOf("item")
        var item = VoteItem()

        parser.require(START_TAG, "", "item")

        val s = parser.getAttributeValue(null, "id")
        if(s != null)
            item.id = s.toInt()

        if(parser.isEmptyElementTag) {
            return item
        }

        whiles@while (true) {
            val eventType = parser.next()
            if (eventType == END_TAG &&
                    parser.name in skipName) {
                return item
            }

            if(eventType != START_TAG)
                continue@whiles

            if (parser.eventType == START_TAG) {
                innerwhile@while (true) {
                    if (parser.eventType == START_TAG &&
                            parser.name in skipName) {
                        continue@whiles
                    }

                    if (parser.eventType == START_TAG) {
                        when (parser.name) {
                            "answer" -> item.answer = readText("answer")
                            "needtext" -> {
                                val int = readInt("needtext")
                                item.needText = int == 1
                            }
                            "p_id" -> item.p_id = readInt("p_id")
                            "text" -> item.text = readText("text")
                            "type" -> item.type = readText("type")
                        }
                    }

                    val eventType = parser.next()

                    if (eventType == END_TAG &&
                           parser.name in skipName) {
                        break@whiles
                    }

                    if (eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }

    /**
     * Collects every news <item> under <module> in order, ending with the parser on </module>.
     */
    fun parseGetNewsResponce(response: String): ArrayList<NewsItem> {
        val skipName = arrayOf("module")
        val result = ArrayList<NewsItem>()

        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            if(parser.name=="item") {
                val item = parseNewsItem(parser)
                result.add(item)
            }
        }

        parser.require(END_TAG, "", "module")
        return result
    }

    /**
     * Returns one NewsItem, with an optional vote attached. The vote is stored on whatever ret
     * holds when <vote> is met, so it must come after <item>. An <item> that follows replaces ret
     * with a new object that has no vote.
     */
    fun parseGetNewsItemResponce(response: String): NewsItem {
        val skipName = arrayOf("module")
        var ret = NewsItem()

        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            when(parser.name) {
                "item" -> ret = parseNewsItem(parser)
                "vote" -> {
                    ret.has_vote = true
                    ret.vote = parseVote(parser)
                }
            }
        }

        parser.require(END_TAG, "", "module")
        return ret
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseUserInfo(parser: XmlPullParser): UserInfo {
        val skipName = arrayOf("info")
        parser.require(START_TAG, "", "info")
        val item = UserInfo()

        var s = parser.getAttributeValue(null, "id")
        if(s != null) {
            item.id = s.toInt()
            item.current_id = s.toInt()
        }

        if(parser.isEmptyElementTag) {
            return item
        }

        whiles@while (true) {
            val eventType = parser.next()
            if (eventType == END_TAG &&
                    parser.name in skipName) {
                return item
            }

            if( eventType != START_TAG ) {
                continue@whiles
            }

            if (parser.eventType == START_TAG) {
                innerwhile@while (true) {
                    if (parser.eventType == START_TAG &&
                            parser.name in skipName) {
                        continue@whiles
                    }

                    if (parser.eventType == START_TAG) {
                        when (parser.name) {
                            "firstname" -> item.firstName = readText("firstname")
                            "secondname" -> item.secondname = readText("secondname")
                            "lastname" -> item.lastName = readText("lastname")
                            "adress" -> item.address = readText("adress")
                            "account" -> item.account = readInt("account")
                            "village_id" -> item.village.id = readInt("village_id")
                            "village" -> item.village.name = readText("village")
                        }
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG && parser.name in skipName ) {
                        break@whiles
                    }
                    if( eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseExtendedUserInfo(parser: XmlPullParser): UserInfoObject {
        val skipName = arrayOf("info")
        parser.require(START_TAG, "", "info")
        val item = UserInfoObject()

        var s = parser.getAttributeValue(null, "id")
        if(s != null) {
            item.id = s.toInt()
            item.current_id = s.toInt()
        }

        if(parser.isEmptyElementTag) {
            return item
        }

        whiles@while (true) {
            val eventType = parser.next()
            if (eventType == END_TAG &&
                    parser.name in skipName) {
                return item
            }

            if( eventType != START_TAG ) {
                continue@whiles
            }

            if (parser.eventType == START_TAG) {
                innerwhile@while (true) {
                    if (parser.eventType == START_TAG &&
                            parser.name in skipName) {
                        continue@whiles
                    }

                    if (parser.eventType == START_TAG) {
                        when (parser.name) {
                            "firstname" -> item.firstname = readText("firstname")
                            "secondname" -> item.secondname = readText("secondname")
                            "lastname" -> item.lastname = readText("lastname")
                            "phone" -> item.phone = readText("phone")
                        }
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG && parser.name in skipName ) {
                        break@whiles
                    }
                    if( eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseSettings(parser: XmlPullParser): Map<Int, UserSetting> {
        val skipName = arrayOf("settings")
        parser.require(START_TAG, "", "settings")
        val items = mutableMapOf<Int, UserSetting>()

        if(parser.isEmptyElementTag) {
            return items
        }

        whiles@while (true) {
            val eventType = parser.next()
            if (eventType == END_TAG && parser.name in skipName) {
                break@whiles
            }

            if( eventType != START_TAG ) {
                continue@whiles
            }

            if (parser.eventType == START_TAG) {
                innerwhile@while (true) {
                    // Text events have a null name and fail this check, so only <setting-item>
                    // start tags are parsed. parseSettingItem returns on the item's end tag, ready
                    // for the step below.
                    if ("setting-item" == parser.name) {
                        val item = parseSettingItem(parser)
                        items.put(item.id, item)
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG && parser.name in skipName ) {
                        break@whiles
                    }
                    if( eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        parser.require(END_TAG, "", "settings")

        return items
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseSettingItem(parser: XmlPullParser):UserSetting {
        val skipName = arrayOf("setting-item")

        parser.require(START_TAG, "", "setting-item")
        val item = UserSetting()

        var s = parser.getAttributeValue(null, "id")
        if(s != null) {
            item.id = s.toInt()
        }

        if(parser.isEmptyElementTag) {
            return item
        }

        whiles@while(true) {
            val eventType = parser.next()

            if( eventType == END_TAG && parser.name in skipName ) {
                break@whiles
            }

            if( eventType != START_TAG ) {
                continue@whiles
            }

            if (parser.eventType == START_TAG) {
                innerwhile@while(true) {
                     if("name" == parser.name) {
                        item.name = readText("name")
                    } else if("value" == parser.name) {
                        val `val` = readText("value")
                        item.state = `val` == "1"
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG && parser.name in skipName ) {
                        break@whiles
                    }
                    if( eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        parser.require(END_TAG, "", "setting-item")

        return item
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parsePhones(parse: XmlPullParser): PhonesOld {
        parser.require(START_TAG, "", "phones")
        val item = PhonesOld()

        var s = parser.getAttributeValue(null, "id")
        if(s != null) {
            item.id = s.toInt()
        }

        if(parser.isEmptyElementTag) {
            return item
        }

        whiles@while (true) {
            val eventType = parser.next()
            if (eventType == END_TAG &&
                parser.name == "phones") {
                break@whiles
            }

            if (parser.eventType != START_TAG)
                continue@whiles

            innerwhile@while(true) {
                if (parser.eventType == START_TAG) {
                    when (parser.name) {
                        "date" -> item.date = readText("date")
                        "villages" -> item.villages = readInt("villages")
                        "admin" -> item.phones.admin = readText("admin")
                        "service" -> item.phones.service = readText("service")
                        "security" -> item.phones.security = readText("security")
                    }
                }

                var eventType = parser.next()

                if( eventType == END_TAG &&
                    parser.name == "phones") {
                    break@whiles
                }

                if(eventType == END_TAG) {
                    break@innerwhile
                }
            }
        }
        return item
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseAccount(parser: XmlPullParser): Account {
        parser.require(START_TAG, "", "account-item")
        val item = Account()

        var s = parser.getAttributeValue(null, "id")
        if(s != null) {
            item.id = s.toInt()
        }

        if(parser.isEmptyElementTag) {
            return item
        }

        whiles@while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name == "account-item") {
                break@whiles
            }

            if( eventType != START_TAG ) {
                continue@whiles
            }


            if (parser.eventType == START_TAG) {
                innerwhile@ while (true) {
                    when (parser.name) {
                        "account-id" -> {
                            // When present, account-id replaces the id taken from the attribute,
                            // because it is read later. parseAccountsList keys its map by this
                            // final id.
                            item.id = readInt("account-id")
                            Log.i("islog", "acc.id = ${item.id}")
                        }
                        "account-user-id" -> item.userId = readInt("account-user-id")
                        "account-number" -> item.accNumber = readText("account-number")
                        "account-village-id" -> item.village_old_Obj.id = readInt("account-village-id")
                        "account-village" -> item.village_old_Obj.name = readText("account-village")
                        "account-adress" -> item.address = readText("account-adress")
                        "account-balance" -> {
                            // The raw text is kept in balanceStr and parsed separately. "125.50"
                            // gives 125.5, while "125,50" or an empty value throws
                            // NumberFormatException and sets balance to 0.
                            item.balanceStr = readText("account-balance")
                            try {
                                item.balance = item.balanceStr.toFloat()
                            } catch (e: NumberFormatException) {
                                item.balance = 0f
                                Log.e("", "", e)
                            }
                        }
                        "account-debt" -> item.debt = readInt("account-debt") != 0
                        "account-cargo-enabled" -> {
                            // Only the exact text "1" enables the flag. "0", "true" or " 1" give
                            // false.
                            val sss = readText("account-cargo-enabled")
                            item.cargoEnabled = sss.contentEquals("1")
                        }
                        "account-cargo-gate" -> {
                            val sss = readText("account-cargo-gate")
                            item.cargoGate = sss.contentEquals("1")
                        }
                        "account-admin" -> item.phones.admin = readText("account-admin")
                        "account-service" -> item.phones.service = readText("account-service")
                        "account-security" -> item.phones.security = readText("account-security")
                        "account-pass-info" -> item.passInfo = readText("account-pass-info")
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG &&
                            parser.name == "account-item"  ) {
                        break@whiles
                    }

                    if(eventType==END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        parser.require(END_TAG, "", "account-item")
        return item
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseAccountsList(parse: XmlPullParser): MutableMap<Int, Account> {
        parser.require(START_TAG, "", "accounts")
        val items = mutableMapOf<Int, Account>()

        if(parser.isEmptyElementTag) {
            return items
        }

        whiles@while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name == "accounts") {
                break@whiles
            }

            if( eventType != START_TAG ) {
                continue@whiles
            }


            if (parser.eventType == START_TAG) {
                innerwhile@while (true) {
                    // Text events have a null name and fail this check. parseAccount returns on
                    // </account-item>, so the step below moves past it.
                    if("account-item" == parser.name) {
                        val item = parseAccount(parser)
                        items.put(item.id, item)
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG &&
                            parser.name == "accounts"  ) {
                        break@whiles
                    }

                    if(eventType==END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        parser.require(END_TAG, "", "accounts")

        return items
    }


    /**
     * Reads a profile response: <info> becomes the UserInfo, and <accounts> is attached to it. The
     * accounts are set on whatever user_info holds at that moment, so they must follow <info>. A
     * later <info> replaces the object together with its accounts.
     */
    fun parseUserProfileResponse(response: String): Pair<UserInfo, RequestResult> {
        val skipName = arrayOf("module")
        var user_info = UserInfo()
        val result = RequestResult()
        val parser = parser
        parser.setInput(StringReader(response))
        parser.nextTag()

        parser.require(START_TAG, "", "module")

        whiles@ while (true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {
                break@whiles
            }

            if(eventType != START_TAG) {
                continue@whiles
            }

            when (parser.name) {
                "info" -> {
                    val item = parseUserInfo(parser)
                    user_info = item
                }
                "accounts" -> {
                    val accsMap = parseAccountsList(parser)
                    user_info.accounts = accsMap
                }
            }
        }

        parser.require(END_TAG, "", "module")
        return Pair(user_info, result)
    }


    /**
     * Reads an extended profile into one UserDataObject, filling keyed maps of user infos,
     * accounts and settings, and sets the success flag in RequestResult. Unlike
     * parseUserProfileResponse, repeated <info>, <accounts> or <settings> elements add to the maps
     * rather than replace them. Equal ids overwrite earlier entries.
     */
    fun parseExtendedUserProfileResponse(response: String): Pair<UserDataObject, RequestResult> {
        val skipName = arrayOf("module")
        val requestResult = RequestResult()
        val userDataObject = UserDataObject()
        parser.setInput(StringReader(response))
        parser.nextTag()

        parser.require(START_TAG, "", "module")

        whiles@ while (true) {
            val userInfo = UserInfoObject()
            var userAccounts: Map<Int, Account> = mutableMapOf()
            var eventType = parser.next()

            if (eventType == XmlPullParser.END_TAG &&
                    parser.name in skipName) {
                parser.require(END_TAG, "", "module")
                break@whiles
            }

            if (eventType != START_TAG)
                continue@whiles

            val name = parser.name

            when (name) {
                "success" -> {
                    // nextText reads the element's text and leaves the parser on its end tag. Any
                    // value except exactly "0" counts as success, so "1" and an empty text both
                    // give true.
                    val success = parser.nextText()
                    requestResult.success = success != "0"
                }
                "info" -> {
                    val newInfo = parseExtendedUserInfo(parser)
                    userDataObject.userInfo.put(newInfo.id, newInfo)
                }
                "accounts" -> {
                    // The parsed map is already keyed by account id, so copying with account.id
                    // keeps the same keys while merging into the object's map.
                    userAccounts = parseAccountsList(parser)
                    for(acId in userAccounts.keys){
                        val account = userAccounts[acId]
                        if (account != null)
                            userDataObject.accounts.put(account.id, userAccounts[acId]!!)
                    }
                }
                "settings" -> {
                    val userSettings = parseSettings(parser)
                    for (id in userSettings.keys){
                        val setting = userSettings[id]
                        if (setting != null)
                            userDataObject.userSettings.put(setting.id, userSettings[id]!!)
                    }

                }
            }



        }
        return Pair(userDataObject, requestResult)
    }

    /**
     * Collects every <item> under <module> as a CarPass, ending when </module> is reached.
     */
    fun parseCarPassesResponce(response: String): ArrayList<CarPass> {
        val skipName = arrayOf("module")
        val result = ArrayList<CarPass>()

        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            var eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {

                parser.require(END_TAG, "", "module")
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            if(parser.name=="item") {
                val item = parseCarPassItem(parser)
                result.add(item)
            }
        }
        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseCarPassItem(parser: XmlPullParser): CarPass {
        parser.require(START_TAG, "", "item")
        val item = CarPass()

        if(parser.isEmptyElementTag) {
            return item
        }

        whiles@while (true) {
            val eventType = parser.next()
            if (eventType == END_TAG &&
                    parser.name == "item") {
                return item
            }

            if( eventType != START_TAG ) {
                continue
            }

            if (parser.eventType == START_TAG) {
                innerwhile@ while (true) {
                    if (parser.eventType == START_TAG && parser.name == "item") {
                        continue@whiles
                    }

                    // This when also runs on text events, but their name is null, so nothing
                    // matches.
                    when (parser.name) {
                        "auto_id" -> item.id = readInt()
                        "auto_num" -> item.num = readText("auto_num")
                        "auto_cargo" -> {
                            item.cargo = readText("auto_cargo").equals("1")
                        }
                    }

                    val eventType = parser.next()
                    if (eventType == END_TAG &&
                            parser.name == "item") {
                        break@whiles
                    }
                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }

    /**
     * Collects every dialog <item> under <module>. parseDialogItem reads each one, with item as
     * the closing tag name.
     */
    fun parseDialogsResponce(response: String): ArrayList<Dialog> {
        val skipName = arrayOf("module")
        val result = ArrayList<Dialog>()

        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            var eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {

                parser.require(END_TAG, "", "module")
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            if(parser.name=="item") {
                val item = parseDialogItem(parser, "item")
                result.add(item)
            }
        }
        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseDialogItem(parser: XmlPullParser, tag:String): Dialog {
        parser.require(START_TAG, "", tag)
        val item = Dialog()

        if(parser.isEmptyElementTag) {
            return item
        }

        val s = parser.getAttributeValue(null, "id")
        if(s != null)
            item.id = s.toInt()

        withFields@while(true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name == tag) {
                return item
            }

            if (parser.eventType != START_TAG)
                continue

            if (parser.eventType == START_TAG) {
                innerwhile@ while (true) {
                    when (parser.name) {
                        "date" -> {
                            item.date = readText("date")
                            // Unlike parseNewsItem, the timestamp parse runs even on empty date
                            // text. The ParseException is caught, and date_time keeps its default.
                            try {
                                // если успеет - установить время
                                val date: Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.date)
                                item.date_time = date
                            } catch (e: ParseException) { }
                        }
                        "dep" -> item.dep = readInt()
                        "text" -> item.text = readText("text")
                        "time" -> item.time = readText("time")
                        "status" -> item.status = readInt()
                        "auth"-> item.auth = readInt()
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG &&
                            parser.name == tag)
                    {
                        break@withFields
                    }

                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }

    /**
     * Reads one dialog with its replies. The replies list is attached only after the loop, so it
     * survives whether <replies> comes before or after <msg_dialogs>. Without <replies> the dialog
     * gets an empty list.
     */
    fun parseDialogResponce(response: String): Dialog {
        val skipName = arrayOf("module")
        var result = Dialog()
        var replies = ArrayList<DialogReply>()
        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            var eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {

                parser.require(END_TAG, "", "module")
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            when(parser.name) {
                "msg_dialogs" -> {
                    val item = parseDialogItem(parser, "msg_dialogs")
                    result = item
                }
                "replies" -> {
                    val items = parseDialogRepliesItem(parser, "replies")
                    replies = items
                }
            }
        }

        result.replies = replies
        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseDialogRepliesItem(parser: XmlPullParser, tag: String): ArrayList<DialogReply> {
        val result = ArrayList<DialogReply>()
        parser.require(START_TAG, "", tag)

        withFields@while(true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name == tag) {
                parser.require(END_TAG, "", tag)
                return result
            }

            if (eventType != START_TAG)
                continue@withFields

            if(parser.eventType == START_TAG && parser.name == "message") {
                val item = parseDialogReplyItem(parser, "message")
                result.add(item)
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseDialogReplyItem(parser: XmlPullParser, tag:String): DialogReply {
        parser.require(START_TAG, "", tag)
        val item = DialogReply()

        if(parser.isEmptyElementTag) {
            return item
        }

        var s = parser.getAttributeValue(null, "id")
        if(s != null)
            item.id = s.toInt()

        withFields@while(true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name == tag) {
                return item
            }

            if (parser.eventType != START_TAG)
                continue

            if (parser.eventType == START_TAG) {
                innerwhile@ while (true) {
                    when (parser.name) {
                        "dialog" -> item.dialog_id = readInt()
                        "text" -> item.text = readText("text")
                        "time" -> {
                            item.time = readText("time")
                            try {
                                // если успеет - установить время
                                val date: Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.time)
                                item.date_time = date
                            } catch (e: ParseException) { }
                        }
                        "type" -> item.type = readInt()
                        "auth"-> item.auth = readInt()
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG &&
                            parser.name == tag)
                    {
                        break@withFields
                    }

                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }


    /**
     * Collects every order <item> under <module>, ending on </module>.
     */
    fun parseOrdersListResponce(response: String): ArrayList<Order> {
        val skipName = arrayOf("module")
        val result = ArrayList<Order>()

        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")
        whiles@ while (true) {
            var eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {

                parser.require(END_TAG, "", "module")
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            if(parser.name=="item") {
                val item = parseOrderItem(parser)
                result.add(item)
            }
        }
        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseOrderItem(parser: XmlPullParser): Order {
        parser.require(START_TAG, "", "item")
        val item = Order()

        var s = parser.getAttributeValue(null, "id")
        if(s != null)
            item.id = s.toInt()

        if(parser.isEmptyElementTag) {
            return item
        }

        withFields@while(true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name == "item") {
                return item
            }

            if (parser.eventType != START_TAG)
                continue

            if (parser.eventType == START_TAG) {
                innerwhile@ while (true) {
                    when (parser.name) {
                        "date" -> item.date = readText("date")
                        "text" -> item.text = readText("text")
                        "cat_items" -> item.catItems = readInt()
                        "time" -> item.time = readText("time")
                        "status" -> item.status = readInt()
                        "auth"-> item.auth = readInt()
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG &&
                            parser.name == "item")
                    {
                        break@withFields
                    }

                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }

    /**
     * Returns the <meter> found under <module>, the last one if there are several. With none, a
     * new Meter is returned.
     */
    fun parseMeterResponce(response: String): Meter {
        val skipName = arrayOf("module")
        var ret = Meter()

        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")

        whiles@ while (true) {
            var eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {

                parser.require(END_TAG, "", "module")
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            if(parser.eventType == START_TAG && parser.name=="meter") {
                val item = parseMeterItem(parser)
                ret = item
            }
        }
        return ret
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseMeterItem(parser: XmlPullParser): Meter {
        val item = Meter()
        parser.require(START_TAG, "", "meter")

        if(parser.isEmptyElementTag) {
            return item
        }

        withFields@while(true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name == "meter") {
                return item
            }

            if (parser.eventType != START_TAG)
                continue

            if (parser.eventType == START_TAG) {
                innerwhile@ while (true) {
                    when (parser.name) {
                        "date" -> item.date = readText("date")
                        "text" -> item.text = readText("text")
                        "can_send" -> item.canSend = readInt("can_send")
                        "add" -> item.add = readInt("add")
                        "count" -> item.count = readInt()
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG &&
                            parser.name == "meter")
                    {
                        break@withFields
                    }

                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }


    /**
     * Returns the departments listed in <appts>. A later <appts> replaces the list, and without
     * any the result is empty.
     */
    fun parseApptResponce(response: String): ArrayList<Department> {
        val skipName = arrayOf("module")
        var ret = ArrayList<Department>()

        parser.setInput(StringReader(response))
        parser.nextTag()
        parser.require(START_TAG, "", "module")

        whiles@ while (true) {
            var eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name in skipName) {

                parser.require(END_TAG, "", "module")
                break@whiles
            }

            if(eventType != START_TAG)
                continue@whiles

            if(parser.eventType == START_TAG && parser.name=="appts") {
                val items = parseApptsItem(parser)
                ret = items
            }
        }
        return ret
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseApptsItem(parser: XmlPullParser): ArrayList<Department> {
        val item = ArrayList<Department>()
        parser.require(START_TAG, "", "appts")

        if(parser.isEmptyElementTag) {
            return item
        }

        withFields@while(true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name == "appts") {
                return item
            }

            if (parser.eventType != START_TAG)
                continue

            if (parser.eventType == START_TAG && parser.name == "dep") {
                innerwhile@ while (true) {
                    // parseDepartmentItem returns on </dep>. The step below then finds whitespace,
                    // the next <dep>, or </appts>, which ends the whole walk.
                    if (parser.eventType == START_TAG && parser.name == "dep") {
                        val items = parseDepartmentItem(parser)
                        item.add(items)
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG &&
                            parser.name == "appts")
                    {
                        break@withFields
                    }

                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseDepartmentItem(parser: XmlPullParser): Department {
        val item = Department()
        parser.require(START_TAG, "", "dep")

        if(parser.isEmptyElementTag) {
            return item
        }

        var s = parser.getAttributeValue(null, "id")
        if(s != null)
            item.id = s.toInt()

        withFields@while(true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name == "dep") {
                return item
            }

            if (parser.eventType != START_TAG)
                continue

            if (parser.eventType == START_TAG) {
                innerwhile@ while (true) {
                    when (parser.name) {
                        "name" -> item.name = readName()
                        "text1" -> item.text1 = readText("text1")
                        "text2" -> item.text2 = readText("text2")
                        "day" -> {
                            val day = parseDepDayItem()
                            item.days.add(day)
                        }
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG &&
                            parser.name == "dep")
                    {
                        break@withFields
                    }

                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }


    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseDepDayItem(): Day {
        val item = Day()
        parser.require(START_TAG, "", "day")

        if(parser.isEmptyElementTag) {
            return item
        }

        withFields@while(true) {
            val eventType = parser.next()

            if (eventType == END_TAG &&
                    parser.name == "day") {
                return item
            }

            if (parser.eventType != START_TAG)
                continue

            if (parser.eventType == START_TAG) {
                innerwhile@ while (true) {
                    var dist = Department()
                    when (parser.name) {
                        "date" -> item.date = readText("date")
                        "time" -> {
                            val time = readText("time")
                            item.time.add(time)
                        }
                    }

                    val eventType = parser.next()

                    if( eventType == END_TAG &&
                            parser.name == "day")
                    {
                        break@withFields
                    }

                    if(eventType == END_TAG) {
                        break@innerwhile
                    }
                }
            }
        }

        return item
    }
}
