/*
 * Loads the server's map page into a WebView, with the current session token added to the URL as a
 * query parameter.
 */
package ru.dorlafen.myhome

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import ru.dorlafen.myhome.java.data.AppData

/**
 * Shows the map page that the server serves for the session's villages.
 */
class MapsWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps_web_view)

        val webView = findViewById<WebView>(R.id.mapsWebView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // The token is read once, so a token stored later applies only after the activity is
        // recreated.
        webView.loadUrl(AppData.shared.getURL("getMapPage/?token=${AppData.shared.sessionToken()}"))
    }
}
