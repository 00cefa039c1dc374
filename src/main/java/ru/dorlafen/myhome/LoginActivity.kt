/*
 * Runs the sign-in screen, which can resume a saved session token, log in with a phone and
 * password, or open a demo mode using a token from resources. Saved credentials arrive from
 * CurrentUserDao through an observer; they fill the form and set loginFromDB. Each successful path
 * goes through onSuccessLogin. It sets and stores the token, saves currentUser on a background
 * thread and asks Firebase for a push token. If a push token is returned, completeFBtokenGet
 * registers it with the server before MainActivity starts. If that registration fails, the stored
 * token is overwritten with an empty string and the form is shown again, so the token check in
 * onCreate falls through to the login screen next time.
 */
package ru.dorlafen.myhome

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.android.volley.Response
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import ru.dorlafen.myhome.data.AppDatabase
import ru.dorlafen.myhome.data.CurrentUser
import ru.dorlafen.myhome.data.CurrentUserDao
import ru.dorlafen.myhome.databinding.ActivityLoginBinding
import ru.dorlafen.myhome.response.LoginRequest
import ru.dorlafen.myhome.response.NetRequest
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.RemindPasswordRequest
import ru.dorlafen.myhome.response.SendDeviceTokenRequest

/**
 * A login screen that offers login via phone/password.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * The user row that onSuccessLogin writes back. When the DAO delivers any rows, this is
     * replaced by the first one.
     */
    private var currentUser = CurrentUser()
    /**
     * Set once a saved row has been loaded. onSuccessLogin then keeps that row's name and password
     * and changes only its token.
     */
    private var loginFromDB = false

    private lateinit var currentUserDao: CurrentUserDao

    private lateinit var binding : ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Firebase is initialised before anything else, so the FirebaseMessaging call in
        // onSuccessLogin has an app to use.
        FirebaseApp.initializeApp(this)
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set up the login form.

        binding.password.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // IME_NULL covers Enter on a hardware keyboard, alongside the soft keyboard's Done
                // action. Returning true consumes the event; other actions return false and fall
                // back to default handling.
                EditorInfo.IME_NULL,
                EditorInfo.IME_ACTION_DONE -> {
                    attemptLogin()
                    true
                }
                else -> false
            }
        }

        binding.buttonSignIn.setOnClickListener({
            attemptLogin()
        })

        binding.buttonDemo.setOnClickListener({
            showDemo()
        })

        val menuColor = ContextCompat.getColor(applicationContext, R.color.color_menu_green)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(menuColor))
        val window = this.window
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
// finally change the color
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_menu_green)

        currentUserDao = AppDatabase.getInstance(applicationContext).currentUserDao()

        // The observer is called asynchronously with the table's contents. Only the first row is
        // used. An empty or null list leaves the form and loginFromDB unchanged.
        currentUserDao.all.observe(this, Observer { currentUsers: List<CurrentUser>? ->
            if (currentUsers != null) {
                Log.d("LoginActivity", "current users: ${currentUsers.size}")
                if (currentUsers.isNotEmpty()) {
                    currentUser = currentUsers[0]
                    binding.phone.setText(currentUser.name)
                    binding.password.setText(currentUser.password)
                    loginFromDB = true
                }
            } else {
                Log.d("LoginActivity", "current users: 0")
            }
        })

        binding.linkGetPassword.setOnClickListener{
            remindPassword()
        }

        // A non-empty saved token skips the form and goes straight to onSuccessLogin; null or
        // empty shows the login screen. For example, after a failed push-token registration has
        // stored "", this check fails and the form appears.
        val factToken = NetRequestQueue.getInstance(application.applicationContext).restoreToken()
        if (factToken != null && factToken.length > 0) {
            onSuccessLogin(NetRequestQueue.getInstance(application.applicationContext).restoreToken()!!)
        } else {
            showLoginScreen()
        }

        parseIntent()
    }

    /**
     * Logs every extra and passes three notification values to setFCMGotoPage. Bundle.getInt
     * returns 0 for a missing key, so an intent with unrelated extras still yields
     * FCMGoToPageData(0, 0, 0).
     */
    private fun parseIntent() {
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            for (key in bundle.keySet()) {
                Log.d("islog", "Key: $key Value: ${bundle[key]}")
            }
            setFCMGotoPage(
                FCMGoToPageData(
                    bundle.getInt("fcm_notification_id"),
                    bundle.getInt("fcm_notification_type"),
                    bundle.getInt("fcm_notification_vid"))
            )
        }
    }

    /**
     * Hides the soft keyboard using the window token of whichever view has focus. It does nothing
     * when no view is focused or the service cannot be cast.
     */
    fun hideKbd() {
        var view = this.getCurrentFocus()
        if (view != null) {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Shows a dialog with a plain-text field. The positive button passes whatever was typed,
     * including an empty string, to requestPassword; cancel only closes the dialog.
     */
    private fun remindPassword() {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle(R.string.button_get_password)
        val input = EditText(this)
        builder.setView(input)
        input.inputType = InputType.TYPE_CLASS_TEXT
        builder.setPositiveButton(R.string.button_get_password) { dialog,which ->
            val m_Text = input.text.toString()
            Log.d("LoginActivity", "dialog input: $m_Text")
            requestPassword(m_Text)
        }
        builder.setNegativeButton(R.string.carpasses_dlg_cancel) { dialog, _ ->
            dialog.cancel()
            Log.d("LoginActivity", "dialog: cancel")
        }
        builder.show()
    }


    /**
     * Queues a RemindPasswordRequest. Its callback receives a pair: a true first value shows a
     * fixed toast, and false shows the pair's second value as the toast text. A network error is
     * only logged.
     */
    internal fun requestPassword(phoneStr: String) {
        Log.d("LoginActivity", "remind password btn clicked")

        val stringRequest = RemindPasswordRequest(
            phoneStr,
            {
                if (it.first) {
                    Toast.makeText(applicationContext, "Запрос отправлен", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(applicationContext, it.second, Toast.LENGTH_LONG).show()
                }
            },
            { Log.d("LOGIN", "login request: failed")}
        )
        NetRequestQueue.getInstance(application.applicationContext).addRequest(stringRequest)
    }

    /**
     * Treats the demo token from resources as a server token. Unless a saved row was loaded,
     * whatever is in the form is saved as the user.
     */
    private fun showDemo() {
        onSuccessLogin(getString(R.string.demoToken));
    }

    /**
     * Attempts to sign in or register.
     */
    private fun attemptLogin() {
        // Reset errors.
        binding.phone.error = null
        binding.password.error = null
        hideKbd()

        // Store values at the time of the login attempt.
        val phoneStr = binding.phone.text.toString()
        val passwordStr = binding.password.text.toString()

        // cancel records any validation failure. focusView ends on the last failing field, so a
        // phone error takes focus over a password error because the phone is checked second.
        var cancel = false
        var focusView: View? = null

        // Проверяем пароль
        if (!TextUtils.isEmpty(passwordStr) && !isPasswordValid(passwordStr)) {
            // An empty password is let through here; only a non-empty one of four characters or
            // fewer is rejected. For example, "abcd" is flagged and "abcde" passes.
            binding.password.error = getString(R.string.error_invalid_password)
            focusView = binding.password
            cancel = true
        }

        // Проверяем номер телефона
        if (TextUtils.isEmpty(phoneStr)) {
            binding.phone.error = getString(R.string.error_field_required)
            focusView = binding.phone
            cancel = true
        } else if (!isPhoneValid(phoneStr)) {
            binding.phone.error = getString(R.string.error_invalid_phone)
            focusView = binding.phone
            cancel = true
        }

        if (cancel) {
            focusView?.requestFocus()
        } else {

            val stringRequest = LoginRequest(
                    phoneStr,
                    passwordStr,
                    { success ->
                        Log.d("islog", "login...")
                        showProgress(false)
                        // The server's verdict is in success.success. On failure its error text is
                        // shown on the password field, which also gets focus.
                        if (success.success) {
                            onSuccessLogin(success.token)
                        } else {
                            binding.password.error = success.error
                            binding.password.requestFocus()
                            Log.d("islog", "login error...")
                        }
                    }, { _ ->
                Log.d("LOGIN", "login request: failed")
                showProgress(false)
                Toast.makeText(applicationContext, "Ошибка запроса", Toast.LENGTH_LONG).show()
            }
            )
            NetRequestQueue.getInstance(application.applicationContext).addRequest(stringRequest)
            // The progress view is shown after the request is queued, and both callbacks hide it
            // again.
            showProgress(true)
        }
    }

    /**
     * The token is set for the current session and also persisted, so onCreate can restore it on
     * the next launch.
     */
    private fun onSuccessLogin(factToken: String) {
        NetRequestQueue.getInstance(application.applicationContext).setToken(factToken)
        NetRequestQueue.getInstance(application.applicationContext).storeToken(factToken)
        // A loaded row keeps its saved name and password. Otherwise the current form text becomes
        // the user's credentials; for demo or restored logins that may be empty.
        if (loginFromDB) {
            currentUser.token = factToken
        } else {
            currentUser.name = binding.phone.text.toString()
            currentUser.password = binding.password.text.toString()
            currentUser.token = factToken
        }
        // The database insert runs on a new thread so the write does not block the UI thread.
        // Nothing waits for it before navigation continues.
        Thread(Runnable {
            currentUserDao.insertParameter(currentUser)
            Log.d("LoginActivity", "current user: insert")
        }).start()
        // A failed or empty push-token fetch goes straight to MainActivity without registering
        // anything. Only a non-empty token goes to completeFBtokenGet.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.d(TAG, "push token fetch failed")
                startMain()
                return@OnCompleteListener
            }
            if (task.result != null && !TextUtils.isEmpty(task.result)) {
                val fbToken: String = task.result!!
                completeFBtokenGet(fbToken)
            } else {
                startMain()
            }
        })
    }

    /**
     * Sends the push token with a platform marker in the query string, together with the session
     * token NetRequestQueue holds. Success starts MainActivity; failure clears the stored token
     * and returns to the form instead of continuing.
     */
    fun completeFBtokenGet(fbToken: String) {
        Log.d("islog", "PUSH TOKEN $fbToken")
        val url = NetRequest.getUrl("/fact/setPushToken/?device_token=$fbToken&v=android")
        val token = NetRequestQueue.getInstance(applicationContext).sessionToken

        val stringRequest = SendDeviceTokenRequest(token, url,
            Response.Listener<String>() { response ->
                Log.d(TAG, "set push token ($fbToken) response: $response")
                startMain()

            },
            Response.ErrorListener() { _ ->
                Log.d(TAG, "set push token request failed")
                // запрос не удался

                // пытаемся затереть значение токена
                NetRequestQueue.getInstance(applicationContext).storeToken("")
                showLoginScreen()
            }
        )

        // This request is added to the raw requestQueue, not through addRequest as the other
        // requests are.
        NetRequestQueue.getInstance(applicationContext).requestQueue.add(stringRequest)
    }

    /**
     * The loader frame and the login layout are shown one at a time; each of these methods hides
     * the other view.
     */
    fun showLoaderScreen() {
        Log.i("islog", "show loader screen >>>")
        binding.loginScreenLayout.visibility = View.GONE
        binding.loaderScreenFrame.visibility = View.VISIBLE
    }

    fun showLoginScreen() {
        Log.i("islog", "show login screen >>>")
        binding.loginScreenLayout.visibility = View.VISIBLE
        binding.loaderScreenFrame.visibility = View.GONE
    }

    private fun startMain() {
        // The loader view replaces the form before MainActivity is launched.
        showLoaderScreen()

        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * Accepts any non-empty string; the phone format is not checked.
     */
    private fun isPhoneValid(phone: String): Boolean {
        return !TextUtils.isEmpty(phone)
    }

    /**
     * More than four characters are required; a five-character password is the shortest accepted.
     */
    private fun isPasswordValid(password: String): Boolean {
        return password.length > 4
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    private fun showProgress(show: Boolean) {
        // Visibility is set immediately and again when each fade ends, so the final state holds
        // even if the animation is cut short. For show = true, the form becomes GONE and fades to
        // alpha 0 while the spinner becomes VISIBLE and fades to 1; false reverses this.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        binding.layoutLoginForm.visibility = if (show) View.GONE else View.VISIBLE
        binding.layoutLoginForm.animate().setDuration(shortAnimTime).alpha(
                (if (show) 0 else 1).toFloat()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.layoutLoginForm.visibility = if (show) View.GONE else View.VISIBLE
            }
        })

        binding.loginProgress.visibility = if (show) View.VISIBLE else View.GONE
        binding.loginProgress.animate().setDuration(shortAnimTime).alpha(
                (if (show) 1 else 0).toFloat()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.loginProgress.visibility = if (show) View.VISIBLE else View.GONE
            }
        })
    }

    companion object {
        /**
         * Tag used by the push-token log lines in this class.
         */
        private const val TAG = "LoginActivity"
        private const val TOKEN = "token"
        private const val USER_NAME = "name"

        /**
         * A dummy authentication store containing known user names and passwords.
         */
        private val DUMMY_CREDENTIALS = arrayOf("foo@example.com:hello", "bar@example.com:world")
    }
}
