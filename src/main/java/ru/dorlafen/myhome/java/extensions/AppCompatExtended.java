package ru.dorlafen.myhome.java.extensions;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompatActivity с общими для экранов ввода действиями: скрыть клавиатуру, показать ошибку.
 */
public class AppCompatExtended extends AppCompatActivity {

    /** Клавиатуру скрываем, только если какой-то view в фокусе. */
    public void hideKbd() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputManager != null) inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showInputErrorALert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
