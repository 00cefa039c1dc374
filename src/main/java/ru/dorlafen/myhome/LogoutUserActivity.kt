/*
 * Lets the user end sessions, either one signed-in user at a time or all at once. Each button
 * sends a LogoutRequest_JSON through NetRequestQueue, shows the progress view and hides it in both
 * the success and failure callbacks. The response is parsed into LoginResult_DTO, and only a
 * success value of 1 counts as success. On success AppData is updated: the user is removed, and
 * the row list and gate list are rebuilt. When nobody is left, logout clears the stored token and
 * finishes every activity in the task.
 */
package ru.dorlafen.myhome

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.gson.Gson

import ru.dorlafen.myhome.databinding.ActivityLogoutUserBinding
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.LoginResult_DTO
import ru.dorlafen.myhome.response.LogoutRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class LogoutUserActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLogoutUserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge layout is only used above UPSIDE_DOWN_CAKE, where the root view is padded
        // by the system bar insets so content stays clear of the bars; both branches inflate the
        // binding before it is used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            enableEdgeToEdge()
            binding = ActivityLogoutUserBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // Установим отступы для корневого элемента
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.logout_user_layout)) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        } else {
            binding = ActivityLogoutUserBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }

        title = "Завершение сеансов"

        // The same menu color is applied to both the action bar and the status bar.
        val color = ContextCompat.getColor(applicationContext, R.color.color_menu_green)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color

        binding.bAluFullLogout.setOnClickListener {
            Log.i("islog", "full logout")
            // An empty user id asks the server to end every session; on success,
            // onSuccessLogout(0) leads to clearing the token and closing the task.
            val request = LogoutRequest_JSON("", { response ->
                Log.d("islog", "logout...")
                val result = Gson().fromJson(
                    response.toString(), LoginResult_DTO::class.java
                )
                showProgress(false)
                // A null success or any value other than 1 is treated as failure and shows the
                // server's error text.
                if (result.success == null || result.success != 1) {
                    Toast.makeText(this, result.error, Toast.LENGTH_LONG).show()
                } else {
                    onSuccessLogout(0)
                    logout()
                }
            }, { _ ->
                Log.d("LOGOUT", "logout request: failed")
                showProgress(false)
            })

            NetRequestQueue.getInstance(application.applicationContext)
                .addRequest(request)
            // Here the progress view is shown after the request is queued; the per-user button
            // shows it before queueing.
            showProgress(true)
        }

        initUsersList()
    }

    /**
     * Rebuilds the rows from scratch, one per user from AppData.usersList, so calling it again
     * after a logout drops the removed user's row.
     */
    fun initUsersList() {
        binding.llAluItemsList.removeAllViews()
        for (u in AppData.shared.usersList()) {

            val v =
                layoutInflater.inflate(R.layout.fragment_logout_user_item, binding.llAluItemsList, false)

            v.findViewById<TextView>(R.id.tv_ful_user).text = u.firstname + " " + u.lastname
            v.findViewById<TextView>(R.id.tv_ful_phone).text = u.phone

            v.findViewById<ImageButton>(R.id.b_ful_logout).setOnClickListener {
                Log.i("islog", "logout user " + u.id)
                showProgress(true)
                // The user's numeric id is sent as a string, for example id 17 is sent as "17".
                val request = LogoutRequest_JSON(u.id.toString(), { response ->
                    Log.d("islog", "logout...")
                    val result = Gson().fromJson(
                        response.toString(), LoginResult_DTO::class.java
                    )
                    showProgress(false)
                    if (result.success == null || result.success != 1) {
                        Toast.makeText(this, result.error, Toast.LENGTH_LONG).show()
                    } else {
                        onSuccessLogout(u.id)
                        // The check runs after onSuccessLogout has removed the user; with nobody
                        // left, the gate list is reset to an empty array and the app logs out.
                        if (AppData.shared.usersList().size < 1) {
                            AppData.shared.setGatesList("{gates:[]}")
                            logout()
                        } else {
                            initUsersList()
                            // Otherwise the gates returned for the remaining session are stored,
                            // wrapped in the same "{gates:...}" form as the empty case.
                            AppData.shared.setGatesList("{gates:" + Gson().toJson(result.userInfo.gates) + "}")
                        }
                    }
                }, { _ ->
                    Log.d("LOGOUT", "logout request: failed")
                    showProgress(false)
                })

                NetRequestQueue.getInstance(application.applicationContext)
                    .addRequest(request)
            }

            binding.llAluItemsList.addView(v)
        }
    }

    fun showProgress(v: Boolean) {
        if (v) binding.logoutProgress.visibility = View.VISIBLE
        else binding.logoutProgress.visibility = View.GONE
    }

    /**
     * Clears the stored token, then finishAffinity closes this activity and the activities below
     * it in the task.
     */
    fun logout() {
        AppData.shared.storeToken("")
        finishAffinity()
    }


    /**
     * An id of 0 means a full logout. Any other id removes that user from AppData, and when no
     * accounts remain it sets gotoLogin and finishes only this screen.
     */
    fun onSuccessLogout (id: Int) {
        if (id == 0) {
            logout()
        } else {
            Log.i("islog", "logout user id =" + id)
            AppData.shared.logoutUser(id)
            if (AppData.shared.accounts().isEmpty()) {
                AppData.shared.gotoLogin = true
                finish()
            }
        }
    }
}
