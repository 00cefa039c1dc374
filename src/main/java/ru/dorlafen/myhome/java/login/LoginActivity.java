/*
 * Runs the login screen. It inflates the layout, then calls initialize, initObservers and
 * initEvents in that order, which wires a LoginView around the binding and gets a LoginViewModel.
 * Button clicks hide the keyboard, clear field errors and hand the phone and password text to the
 * view model. Its LiveData values come back through the observers, which switch the visible window
 * through LoginView, set field errors or show a toast. The view model's Start is called at the end
 * of initObservers, so its first window change reaches an observer that is already registered.
 */
package ru.dorlafen.myhome.java.login;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.databinding.ActivityLoginBinding;
import ru.dorlafen.myhome.java.extensions.AppCompatExtended;
import ru.dorlafen.myhome.java.objects.ResultObject;

public class LoginActivity extends AppCompatExtended {
    final String TAG = "LoginActivity";

    private ActivityLoginBinding binding;

    LoginViewModel loginViewModel;
    LoginView loginView;
    ResultObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only API levels above 34 get edge-to-edge drawing, with the system bar insets applied as
        // padding on login_layout. Lower levels just set the content view.
        if (Build.VERSION.SDK_INT > 34) {
            EdgeToEdge.enable(this);

            binding = ActivityLoginBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.login_layout), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                // Returning the insets unconsumed lets them continue on to child views.
                return insets;
            });
        }
        else{
            binding = ActivityLoginBinding.inflate(getLayoutInflater());
            View root = binding.getRoot();
            setContentView(root);
        }


        // The order matters: initObservers and initEvents both use the loginView and
        // loginViewModel created in initialize.
        initialize();

        initObservers();

        initEvents();
    }

    private void initialize(){
        loginView = new LoginView(binding);
        // A ViewModelProvider scoped to this activity returns the same LoginViewModel across
        // configuration changes, so its LiveData survives rotation.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        hideErrors();

        // This callback takes over the back press. From the remind-password window it returns to
        // the login form.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                if(loginView.window==LoginViewModel.WINDOW_REMIND_PASS)
                    loginView.switchWindow(getApplicationContext(), loginViewModel.WINDOW_LOGIN);
            }
        });
    }

    private void initEvents(){
        binding.buttonDemo.setOnClickListener(v -> {
            Log.i(TAG,"click demo");
            hideKbd();
            hideErrors();
            // The demo button passes fixed literal values instead of the field text, so it goes
            // through the same validation and request path as a normal sign-in.
            loginViewModel.loginUser("+70001112233","6042700");
        });

        binding.buttonSignIn.setOnClickListener(v -> {
            Log.i(TAG,"click login");
            hideKbd();
            hideErrors();
            loginViewModel.loginUser(binding.textPhone.getText().toString(),binding.textPassword.getText().toString());
        });

        binding.buttonRemindPass.setOnClickListener(v -> {
            Log.i(TAG,"click remind pass");
            hideKbd();
            hideErrors();
            loginViewModel.remindPass(binding.textPhone.getText().toString());
        });

        binding.linkGetPassword.setOnClickListener(v -> {
            Log.i("islog", "link click");
            loginView.switchWindow(this,loginViewModel.WINDOW_REMIND_PASS);
        });
    }

    private void initObservers(){
        loginViewModel.windowState.observe(this, s -> {
            Log.i(TAG, "state="+s);
            loginView.switchWindow(this,s);
        });

        loginViewModel.errorInfo.observe(this, this::showInputErrorALert);

        // The toast always shows the remind-password-sent string; the integer value posted is not
        // read.
        loginViewModel.textInfo.observe(this, res -> {
            Context context = getApplicationContext();
            CharSequence text = getString(R.string.action_remind_pass_send);
            int duration = Toast.LENGTH_LONG;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        });

        loginViewModel.loginErrorInfo.observe(this, err -> {

            // A value of 1 means the phone field is empty. The view model posts 2 for a phone of 1
            // to 3 characters, which shows the invalid-phone message.
            if(err==1)
                binding.textPhone.setError(getString(R.string.error_field_required));
            else
                binding.textPhone.setError(getString(R.string.error_invalid_phone));
        });

        loginViewModel.passErrorInfo.observe(this, err -> {
            // A value of 1 comes from a password shorter than 4 characters; any other value shows
            // the incorrect-password message.
            if(err==1)
                binding.textPassword.setError(getString(R.string.error_invalid_password));
            else
                binding.textPassword.setError(getString(R.string.error_incorrect_password));
        });

        //Загрузка окна
        loginViewModel.Start();
    }



    /**
     * Passing null removes the error markers before each new action, so only errors from the
     * latest check are shown.
     */
    private void hideErrors(){
        binding.textPhone.setError(null);
        binding.textPassword.setError(null);
    }


}
