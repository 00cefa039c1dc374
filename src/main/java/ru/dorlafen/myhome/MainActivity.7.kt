package ru.dorlafen.myhome

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.fragments.CallUsFragment
import ru.dorlafen.myhome.fragments.CatalogueFragment
import ru.dorlafen.myhome.fragments.DevicesFragment
import ru.dorlafen.myhome.fragments.HomeFragment
import ru.dorlafen.myhome.fragments.InvoicePageFragment
import ru.dorlafen.myhome.fragments.OfferPageFragment
import ru.dorlafen.myhome.fragments.PaymentsFragment
import ru.dorlafen.myhome.fragments.ProfileFragment
import ru.dorlafen.myhome.fragments.ReceptionFragment
import ru.dorlafen.myhome.fragments.ServicePageFragment
import ru.dorlafen.myhome.fragments.ServicesFragment
import ru.dorlafen.myhome.response.Account
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.viewmodel.AccountViewModel

class MainActivity : AppCompatActivity(),
        HelpItemFragment.OnListItemClickedListener,
        HelpHTMLFragment.OnFragmentInteractionListener,
        HomeFragment.OnNewsItemClickedListener,
        ProfileFragment.OnFragmentInteractionListener,
        ServicesFragment.OnServiceItemClickedListener,
        CatalogueFragment.OnCatalogueItemClickedListener,
        PaymentsFragment.OnFragmentInteractionListener,
        DevicesFragment.OnFragmentInteractionListener,
        ServicePageFragment.OnFragmentInteractionListener,
        OfferPageFragment.OnFragmentInteractionListener,
        ReceptionFragment.OnFragmentInteractionListener,
        InvoicePageFragment.OnInvoiceFragmentInteractionListener,
        CallUsFragment.OnFragmentInteractionListener {
    companion object {
        var getPhotosFlag = false
        var userAccFlag = false
        /**
         * These three lists stay index-aligned: entry i of each belongs to the same attachment, so
         * every add and clear must touch all three.
         */
        var attachedPhotos: ArrayList<Bitmap?> = ArrayList()
        var attachedFiles: ArrayList<Uri?> = ArrayList()
        var attachedFilesNames: ArrayList<String> = ArrayList<String>()

        /**
         * A camera photo fills the bitmap slot and leaves the Uri slot null.
         */
        fun attachPhoto(data: Bitmap, fileName: String) {
            attachedPhotos.add(data)
            attachedFilesNames.add(fileName)
            attachedFiles.add(null)
        }

        /**
         * A picked file fills the Uri slot and leaves the bitmap slot null.
         */
        fun attachFile(uri: Uri, fileName: String) {
            attachedPhotos.add(null)
            attachedFilesNames.add(fileName)
            attachedFiles.add(uri)
        }

        fun clearAttachments() {
            attachedFilesNames.clear()
            attachedPhotos.clear()
            attachedFiles.clear()
        }
    }

    // модель представления для текущего аккаунта
    private lateinit var accountVM: AccountViewModel
    private var invoiceFragment: InvoicePageFragment? = null
    private lateinit var currentAccount: Account

    private fun onAccountChanged(acc: Account) {

        NetRequestQueue.getInstance(applicationContext).setAccount(currentAccount)
        // notify the data repository that the account changed
        Repository(application).onAccountChanged()

        accountVM.change()
        findViewById<ImageView>(R.id.imageViewVillage)
                .setImageResource(villageIconByName(currentAccount.village.name))
    }

    /**
     * From API 29 (Q) this always reports true. Below that, a missing grant starts an asynchronous
     * request with code 112 and returns false, so the caller has to try again once the user
     * answers.
     */
    private fun hasWriteStoragePermission(): Boolean {

        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true
        } else {
            if (ActivityCompat.checkSelfPermission(applicationContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 112)
                false
            } else true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 111 is used by onDispatchTakePhotoIntent. With no output Uri set, the
            // camera app returns only a small bitmap in the "data" extra.
            111 ->
                if (resultCode == Activity.RESULT_OK) {
                    val bundle = data?.extras
                    val image = bundle?.get("data")
                    // Names are only as fine as the second, as year_month_day_hour_minute_second,
                    // so two photos taken in the same second get the same name.
                    val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
                    val currentDateAndTime = sdf.format(Date())
                    attachPhoto(
                            image as Bitmap,
                            "PHOTO_$currentDateAndTime")
                }
            // Request code 113 is used by onDispatchTakeFilesIntent.
            113 ->
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data?.data
                    val fileName = getFileName(uri!!)
                    attachFile(uri, fileName!!)
                }
            // Request code 991 is the payment flow's result. Cancel and error re-enable the pay
            // button on the invoice page, while success leaves it unchanged.
            991 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.let { intent ->
                            PaymentData.getFromIntent(intent)?.let(::handlePaymentSuccess)
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        invoiceFragment?.setPayButtonClickable(true)
                        Log.w("PAYMENT", "canceled")
                    }
                    AutoResolveHelper.RESULT_ERROR -> {
                        AutoResolveHelper.getStatusFromIntent(data)?.let {
                            handleError(it.statusCode)
                        }
                        invoiceFragment?.setPayButtonClickable(true)
                    }
                    else -> {
                        // Do nothing.
                    }
                }
            }
        }
    }

    fun getFileName(uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
            try {
                // A null cursor or an empty result falls through to the path-based name.
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        }
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    override fun onDispatchTakePhotoIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // The flag is set before launch so that it is already true when the result comes back.
            getPhotosFlag = true
            startActivityForResult(takePictureIntent, 111)
        } catch (e: ActivityNotFoundException) {
            // no camera app available; ignored
        }
    }

    override fun onDispatchTakeFilesIntent() {
        val intent = Intent()
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        getPhotosFlag = true
        startActivityForResult(intent, 113)
    }

    override fun onFragmentInteraction(uri: Uri) {
    }

    override fun onReceptionFragmentInteraction() {

    }

    override fun onProfileFragmentInteraction(uri: Uri) {
    }

    @Throws(IOException::class)
    private fun handleError(statusCode: Int) {
        Log.w("PAYMENT", "failed, Error code: " + statusCode)
    }

    private fun handlePaymentSuccess(paymentData: PaymentData) {
        Log.d("PAYMENT", "success, payment data: $paymentData")
    }

    private fun getGreetingsTextIcon() {
    }

    private fun possiblyShowGooglePayButton() {
    }

    private enum class NavBarButton {
        Home, Help, Profile, Payments, Devices, Services, Nothing
    }

    private enum class DemoCover {
        Start, FullVersion, MainScreen, Debt, Name, Parcel, ContactUs, PhoneUs, SendUsMessage, ReturnHome, Notifications, News, Invoices, SingleInvoice, QrCodeInvoice, InvoicePayment, RequestsButton, Correspondence, FactAnswer, ChatReview, GoCarPassesTab, CarPassesList, AddCarPass, GoHelpTab, HelpList, GoSideMenu, SendMetersMenu, SendMetersField, CamerasMenu, CamerasFragment, CatalogueMenu, CatalogueFragment, CatalogueItem, OrderService, CatalogueFragmentAgain, Partners, MenuAppointment, MakeAppointment, QuizEntry, QuizAction, EndDemo
    }
}
