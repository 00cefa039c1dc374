/*
 * Lets the user add an account by entering a phone and password, checking them locally and then
 * sending an add-login request through the shared NetRequestQueue. A separate dialog lets the user
 * request a password reminder by phone. Both requests report back through Volley listeners, which
 * parse the JSON with Gson and show a toast. For the add-login request, showProgress(true) swaps
 * the form for a spinner right after the request is queued, and both the success and error
 * listeners call showProgress(false) to bring the form back. On success, the returned user info is
 * passed to AppData.shared.loadUserData.
 */
package ru.dorlafen.myhome

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.android.volley.Response
import com.google.gson.Gson

import org.json.JSONObject

import ru.dorlafen.myhome.data.CurrentUser
import ru.dorlafen.myhome.data.CurrentUserDao
import ru.dorlafen.myhome.databinding.ActivityAddAccountBinding
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.LoginResult_DTO
import ru.dorlafen.myhome.java.objects.ResultObject
import ru.dorlafen.myhome.response.AddLoginRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.RemindPasswordRequest_JSON

class AddAccountActivity : AppCompatActivity() {
    /**
     * Both branches of onCreate assign this before any listener that reads it is registered.
     */
    private lateinit var binding: ActivityAddAccountBinding
    private var currentUserDao: CurrentUserDao? = null
    private var loginFromDB = false
    private var currentUser : CurrentUser = CurrentUser()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up the login form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            enableEdgeToEdge()
            binding = ActivityAddAccountBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // Runs only on API levels above UPSIDE_DOWN_CAKE, where the activity draws edge to
            // edge; padding add_user_layout by the system bar insets keeps the content out from
            // under the bars.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.add_user_layout)){ v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
        else
        {
            binding = ActivityAddAccountBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }

        // IME_NULL is sent for the hardware Enter key and IME_ACTION_DONE for the keyboard's done
        // action, so either one submits the form. Returning true consumes the event, and any other
        // action returns false so default handling goes on.
        binding.addAccPassword.setOnEditorActionListener(OnEditorActionListener { textView, id, keyEvent ->
            if (id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE) {
                attemptLogin()
                return@OnEditorActionListener true
            }
            false
        })

        binding.addAccButtonSignIn.setOnClickListener { attemptLogin() }

        // The action bar and the status bar are both given color_menu_green.
        val actionbarColor = ContextCompat.getColor(applicationContext, R.color.color_menu_green)
        val actionBar = supportActionBar
        actionBar?.setBackgroundDrawable(ColorDrawable(actionbarColor))

        val window: Window = window
        // The translucent-status flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added
        // for the statusBarColor assignment to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_menu_green)

        binding.addAccLinkGetPassword.setOnClickListener{
            remindPassword()
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Shows a dialog with one plain-text field. The positive button passes the raw text to
     * requestPassword with no validation, so an empty string is sent as is. The negative button
     * only cancels the dialog.
     */
    private fun remindPassword() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.button_get_password)
        val inputLogin = EditText(this)
        builder.setView(inputLogin)
        inputLogin.inputType = InputType.TYPE_CLASS_TEXT
        // Set up the buttons
        builder.setPositiveButton(R.string.button_get_password) { dialog, which ->
            val text = inputLogin.text.toString()
            Log.d(TAG, "dialog input: $text")
            requestPassword(text)
        }

        builder.setNegativeButton(R.string.carpasses_dlg_cancel) { dialog, which ->
            dialog.cancel()
            Log.d(TAG, "dialog: cancel")
        }
        builder.show()
    }

    /**
     * Sends the given string to the "remindPass/" endpoint. The JSON reply is mapped to
     * ResultObject: success == 1 shows a fixed "request sent" toast, and any other value shows the
     * server's error text. A network failure is only logged and gives the user no feedback.
     */
    fun requestPassword(phoneStr: String) {
        Log.d(TAG, "remind password btn clicked")
        val addLoginFetchReq = RemindPasswordRequest_JSON(phoneStr,
                "remindPass/",
                Response.Listener<JSONObject> { response ->
                    val gSon = Gson()
                    val result = gSon.fromJson<ResultObject>(response.toString(), ResultObject::class.java)
                    if (result.success == 1){
                        Toast.makeText(applicationContext, "Запрос отправлен", Toast.LENGTH_LONG).show()
                    }
                    else{
                        Toast.makeText(applicationContext, result.error, Toast.LENGTH_LONG).show()
                    }

                },
                Response.ErrorListener { error -> Log.d("LOGIN", "login request: failed")
                })
        NetRequestQueue.getInstance(application.applicationContext).addRequest(addLoginFetchReq)
    }


    /**
     * With no focused view there is no window token to pass, so the keyboard is left alone.
     */
    fun hideKbd() {
        // Hide the keyboard only if some view has focus:
        val view = this.currentFocus
        if (view != null) {
            val inputManager = this.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    /**
     * Attempts to sign in or register the account specified by the login form.
     * If there are form errors (invalid phone, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private fun attemptLogin() {
        // Errors from an earlier attempt are cleared first, so only the current problems stay on
        // the fields.
        hideKbd()
        binding.addAccPhone.error = null
        binding.addAccPassword.error = null


        // Store values at the time of the login attempt.
        val phone = binding.addAccPhone.text.toString()
        val password = binding.addAccPassword.text.toString()
        var cancel = false
        var focusView: View? = null

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            binding.addAccPassword.error = getString(R.string.error_invalid_password)
            focusView = binding.addAccPassword
            cancel = true
        }

        // Check for a valid phone number.
        if (TextUtils.isEmpty(phone)) {
            binding.addAccPhone.error = getString(R.string.error_field_required)
            focusView = binding.addAccPhone
            cancel = true
        } else if (!isPhoneValid(phone)) {
            binding.addAccPhone.error = getString(R.string.error_invalid_phone)
            focusView = binding.addAccPhone
            cancel = true
        }

        if (cancel ) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView?.requestFocus()
        } else {
            // Posts the phone and password to "addLogin/", and the reply is mapped to
            // LoginResult_DTO.
            val addLoginFetchReq = AddLoginRequest_JSON(phone,
                password,
                "addLogin/",
                Response.Listener<JSONObject> { response ->
                    Log.i("islog", "add user result = $response")
                    val gSon = Gson()
                    val result = gSon.fromJson<LoginResult_DTO>(response.toString(), LoginResult_DTO::class.java)
                    // The progress UI is hidden before the result is checked, so the form comes
                    // back whether or not the account was added.
                    showProgress(false)
                    if (result.success.equals(1)) {
                        // On success the user info is stored in the shared AppData and both fields
                        // are cleared, leaving the form ready for another account.
                        AppData.shared.loadUserData(result.userInfo)
                        Toast.makeText(this, "Аккаунт успешно добавлен", Toast.LENGTH_LONG).show()
                        binding.addAccPhone.text.clear()
                        binding.addAccPassword.text.clear()
                    } else {
                        Toast.makeText(this,"Ошибка добавления аккаунта",Toast.LENGTH_LONG).show()
                    }
                }, Response.ErrorListener { error ->
                    Log.d("islog", "html request: failed ")
                    // Transport failures also restore the form; the failure is logged and no toast
                    // is shown.
                    showProgress(false)
                })
            NetRequestQueue.getInstance(application.applicationContext).addRequest(addLoginFetchReq)
            // This runs right after the request is queued, and the response listener, which Volley
            // calls back later, hides the progress again.
            showProgress(true)
        }
    }


    private fun onSuccessAddLogin() {
        Log.i("islog", "on success")
       onDestroy()
    }

    /**
     * Returns true for any non-empty string.
     */
    private fun isPhoneValid(phone: String): Boolean {
        //TODO: Replace this with your own logic
        return !TextUtils.isEmpty(phone)
    }

    /**
     * Accepts passwords of 5 or more characters.
     */
    private fun isPasswordValid(password: String): Boolean {
        //TODO: Replace this with your own logic
        return password.length > 4
    }


    /**
     * Shows the progress UI and hides the login form.
     */
    private fun showProgress(show: Boolean) {
        // The form and the spinner are set to opposite states: with show true the form is GONE and
        // fades toward alpha 0 while the spinner is VISIBLE and fades toward alpha 1, and with
        // show false the reverse happens. Each view's visibility is set right away and set again
        // when its animation ends.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        binding.addAccLayoutLoginForm.visibility = if (show) View.GONE else View.VISIBLE
        binding.addAccLayoutLoginForm.animate().setDuration(shortAnimTime).alpha(
            (if (show) 0 else 1).toFloat()
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.addAccLayoutLoginForm.visibility = if (show) View.GONE else View.VISIBLE
            }
        })
        binding.addAccLoginProgress.visibility = if (show) View.VISIBLE else View.GONE
        binding.addAccLoginProgress.animate().setDuration(shortAnimTime).alpha(
            (if (show) 1 else 0).toFloat()
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.addAccLoginProgress.visibility = if (show) View.VISIBLE else View.GONE
            }
        })
    }

    companion object {
        /**
         * Log tag used by the dialog and reminder logging.
         */
        private const val TAG = "AddAccountActivity"
        private const val USER_NAME = "name"
        private const val TOKEN = "token"
        /**
         * A dummy authentication store containing known login+password pairs.
         */
        private val DUMMY_CREDENTIALS = arrayOf(
                "foo@example.com:hello", "bar@example.com:world")
    }
}
