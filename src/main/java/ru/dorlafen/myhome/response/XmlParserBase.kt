/*
 * Gives subclasses small readers over one pull parser that has namespace processing turned off.
 * Each reader consumes one element and leaves the parser on that element's end tag, so calls must
 * follow document order. The readers that check tags throw XmlPullParserException when the
 * position or tag name does not match. readHtmlText and readSettls keep nested markup by
 * re-serializing it.
 */
package ru.dorlafen.myhome.response

import android.util.Xml

import java.io.StringWriter

import org.xmlpull.v1.XmlPullParser

open class XmlParserBase() {
    protected val parser: XmlPullParser = Xml.newPullParser()

    init {
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
    }

    /**
     * An empty element makes readText return a string that toInt cannot parse, so this throws
     * NumberFormatException.
     */
    protected fun readInt(): Int {
        return readText().toInt()
    }

    protected fun readInt(tag: String): Int {
        return readText(tag).toInt()
    }

    /**
     * Steps into the current element. For <count>42</count>, next() gives TEXT "42" and nextTag()
     * moves onto </count>. For an empty element, next() already lands on the end tag and "" is
     * returned.
     */
    protected fun readText(): String {
        var result = ""
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        return result
    }

    protected fun readText(tagName: String): String {
        parser.require(XmlPullParser.START_TAG, "", tagName)
        val str = readText()
        parser.require(XmlPullParser.END_TAG, "", tagName)
        return str
    }

    /**
     * Returns the element's inner content without its own tags. For <text>a<b>c</b></text> it
     * gives a<b>c</b>. It stops at the first end tag with the same name and leaves the parser
     * there for the caller's require.
     */
    protected fun readAsString(): String {
        val tag = parser.name
        val writer = StringWriter()
        val xmlSerializer = Xml.newSerializer()
        xmlSerializer.setOutput(writer)
        loop@while (true) {
            parser.next()
            if (parser.eventType == XmlPullParser.END_TAG && parser.name == tag) {
                break@loop
            }
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    xmlSerializer.startTag(parser.namespace, parser.name)
                    for (i in 0 until parser.attributeCount)
                        xmlSerializer.attribute(parser.getAttributeNamespace(i), parser.getAttributeName(i), parser.getAttributeValue(i))
                }
                XmlPullParser.END_TAG -> xmlSerializer.endTag(parser.namespace, parser.name)
                XmlPullParser.TEXT -> xmlSerializer.text(parser.text)
            }
        }
        // endDocument closes any open tags and flushes the output into the writer before it is
        // read.
        xmlSerializer.endDocument()
        return writer.toString()
    }


    protected fun readName(): String {
        parser.require(XmlPullParser.START_TAG, "", "name")
        val name = readText()
        parser.require(XmlPullParser.END_TAG, "", "name")
        return name
    }

    protected fun readType(): String {
        parser.require(XmlPullParser.START_TAG, "", "type")
        val name = readText()
        parser.require(XmlPullParser.END_TAG, "", "type")
        return name
    }

    protected fun readShort(): String {
        parser.require(XmlPullParser.START_TAG, "", "short")
        val text = readText()
        parser.require(XmlPullParser.END_TAG, "", "short")
        return text
    }

    protected fun readHtmlText(): String {
        parser.require(XmlPullParser.START_TAG, "", "text")
        val text = readAsString()
        parser.require(XmlPullParser.END_TAG, "", "text")
        return text
    }

    protected fun readSettls(): String {
        parser.require(XmlPullParser.START_TAG, "", "settls")
        val text = readAsString()
        parser.require(XmlPullParser.END_TAG, "", "settls")
        return text
    }
}
