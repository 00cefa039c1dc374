/*
 * Lets the user dial the current account's security, administration or service number, and send a
 * text message with photo and file attachments to the server. Attachments live in three parallel
 * lists that grow and clear together: a name, a bitmap and a URI per index, where only the bitmap
 * or only the URI is set. Camera and picker results arrive in onActivityResult, which appends to
 * the lists and redraws the list on screen. sendMessage walks the lists to build the JSON body
 * that okHttpRequest posts with the session token, and the asynchronous callback reports the
 * outcome on the UI thread.
 */
package ru.dorlafen.myhome.fragments

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Modifier

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.data.AppData

/**
 * Fragment for calling the account's contacts and sending a message with attachments.
 */
class CallUsFragment : Fragment() {

    private var fragmentView: View? = null;
    lateinit var currentPhotoPath: String
    lateinit var root: View
    private var editText: EditText? = null
    private var spinner: Spinner? = null
    private var sendMessageTextView: TextView? = null
    var userAccFlag = false
    var getPhotosFlag = false
    /**
     * Parallel with attachedFiles and attachedFilesNames: all three have the same size, and index
     * i describes one attachment, which is either a bitmap here or a URI in attachedFiles, with
     * null in the other list.
     */
    var attachedPhotos = ArrayList<Bitmap?>()
    var attachedFiles = ArrayList<Uri?>()
    var attachedFilesNames = ArrayList<String>()

    private val channel = Channel<Boolean>()

    private val smsLocation = IntArray(2)

    /**
     * The default name counts photos, not all attachments, so with two photos and one file already
     * attached the next photo is named "Photo_3".
     */
    fun attachPhoto(data: Bitmap){
        attachPhoto(data, "Photo_"+(attachedPhotos.size+1))
    }

    /**
     * A null is added to attachedFiles so that the three lists stay aligned by index.
     */
    fun attachPhoto(data: Bitmap, fileName : String){
        attachedPhotos.add(data)
        attachedFilesNames.add(fileName)
        attachedFiles.add(null)
    }

    /**
     * The display name comes from getFileName, which may query the content resolver.
     */
    fun attachFile(uri: Uri){
        attachFile(uri, getFileName(uri))
    }
    fun attachFile(uri: Uri, fileName : String){
        // A null is added to attachedPhotos so that the three lists stay aligned by index.
        attachedPhotos.add(null)
        attachedFilesNames.add(fileName)
        attachedFiles.add(uri)
    }

    /**
     * All three lists are cleared together so that their indexes stay aligned.
     */
    fun clearAttachments(){
        attachedFilesNames.clear()
        attachedPhotos.clear()
        attachedFiles.clear()
    }

    fun getPlatform(): String {
        // Takes the VERSION_CODES field whose value equals the running SDK level
        val fields : Array<Field> = Build.VERSION_CODES::class.java.fields

        // The first static field whose value matches SDK_INT wins; when no field matches, the
        // numeric level is returned as text, such as "34".
        val codename : String = fields.firstOrNull { Modifier.isStatic(it.modifiers) && it.getInt(null) == Build.VERSION.SDK_INT }?.getName() ?: Build.VERSION.SDK_INT.toString()
        Log.d("OsName", "" + codename)
        return codename
    }

    /**
     * Content URIs are asked for their display name first; any other URI, or a content URI without
     * that column, falls back to the last segment of its path.
     */
    fun getFileName(uri : Uri) : String {
        var result : String? = null
        if (uri.getScheme() == "content") {
            var cursor : Cursor? = context?.contentResolver?.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // A missing DISPLAY_NAME column gives index -1, so reading is skipped and
                    // result stays null for the path fallback.
                    if(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0)
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                // Runs even when reading the row throws, so the cursor is always released.
                cursor?.close();
            }

        }
        if (result == null) {
            result = uri.getPath();
            // For the path "/storage/docs/report.pdf", cut is 14 and the result is "report.pdf"; a
            // path with no slash gives -1 and is kept whole.
            var cut = result?.lastIndexOf('/');
            if (cut != -1) {
                result = result?.substring(cut!! + 1);
            }
        }
        return result!!;
    }
    fun onDispatchTakePhotoIntent() {
        // Without an output URI, the camera app returns only a small thumbnail bitmap in the
        // "data" extra, which onActivityResult reads.
        var takePictureIntent : Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            getPhotosFlag = true
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        } catch (e : ActivityNotFoundException) {
            // With no app able to handle the capture intent, a toast is shown instead of crashing.
            Toast.makeText(requireContext(), "Нет приложения камеры", Toast.LENGTH_SHORT).show()
        }
    }

    fun onDispatchTakeFilesIntent() {
        var intent = Intent()
        // Any MIME type may be picked; the result comes back under PICK_FROM_GALLERY.
        intent.setType("*/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        getPhotosFlag = true
        startActivityForResult(
            intent,
            PICK_FROM_GALLERY
        )
    }

    /**
     * Request codes that let onActivityResult tell a camera result from a file picker result.
     */
    val REQUEST_IMAGE_CAPTURE = 1
    val PICK_FROM_GALLERY = 2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_call_us, container, false)
        // Each call button reads the number from the current account at click time, not when the
        // view is created.
        root.findViewById<ImageButton>(R.id.button_security).setOnClickListener{

            val securityPhoneNumber = AppData.shared.currentAccount().security
            makePhoneCall(securityPhoneNumber)
        }
        root.findViewById<ImageButton>(R.id.callas_add_photo).setOnClickListener{getPhotosFlag = true; onDispatchTakePhotoIntent()}
        root.findViewById<ImageButton>(R.id.callas_add_file).setOnClickListener{getPhotosFlag = true; onDispatchTakeFilesIntent()}
        root.findViewById<ImageButton>(R.id.button_administration).setOnClickListener{

            val drivewayPhoneNumber = AppData.shared.currentAccount().admin
            makePhoneCall(drivewayPhoneNumber)
        }
        root.findViewById<ImageButton>(R.id.button_manager).setOnClickListener{

            val servicePhoneNumber = AppData.shared.currentAccount().service
            makePhoneCall(servicePhoneNumber)
        }

        editText = root.findViewById<EditText>(R.id.editText_message)

        spinner = root.findViewById<Spinner>(R.id.spinner_department)

        root.findViewById<Button>(R.id.button_send_msg).setOnClickListener{
            sendMessage()
        }

        sendMessageTextView = root.findViewById<TextView>(R.id.textView3)

        Log.d("islog", "onCreateView: plat "+getPlatform())

        fragmentView = root
        return root
    }

    private fun sendFinishInit() = runBlocking {Log.d("islog", "sendFinishInit: start send to channel"); channel.send(true); Log.d("islog", "sendFinishInit: fragment init sent!"); channel.close(); Log.d("islog", "sendFinishInit: channel closed");}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i("islog", "requestCode = " + requestCode + ", resultCode="+resultCode+" intent="+data)
        // The two checks are independent; the list is redrawn after every result, including a
        // cancelled one.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Log.i("islog", "image captured")
            val extras = data?.getExtras()
            var attachmentBitmap = extras?.get("data") as Bitmap
            attachPhoto(attachmentBitmap)
        }
        if (requestCode == PICK_FROM_GALLERY && resultCode == RESULT_OK) {
            Log.i("islog", "file captured")
            val uri: Uri? = data?.data
            attachFile(uri!!)
        }
        showAttachedList()
    }

    /**
     * Views are removed and rebuilt from the names on each call, so the list on screen follows the
     * order of the attachment lists.
     */
    fun showAttachedList(){
        Log.i("islog", "attach list size = "+attachedFilesNames.size)
        root.findViewById<LinearLayout>(R.id.callus_attach_list).removeAllViews()
        for(name in attachedFilesNames){
            val ll = TextView(context)
            ll.setText(name)
            root.findViewById<LinearLayout>(R.id.callus_attach_list).addView(ll)
        }
    }

    private fun makePhoneCall(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is needed.
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
        startActivity(intent)
    }

    private fun sendMessage() {

        val message = editText?.text.toString()
        var messageSize = message.length
        // Empty text means nothing is sent, even when attachments are present.
        if (messageSize == 0){
            return
        }
        // The selected item ID is sent plus one, so ID 0 goes out as department 1.
        val department = spinner?.selectedItemId!!.plus(1)
        val accountId = AppData.shared.currentAccountId()
        val url = AppData.shared.getURL("sendMsg/")
        val jsonMessage = JSONObject()
        try {
            jsonMessage.put("dep", department);
            jsonMessage.put("text", editText?.text);
            jsonMessage.put("account", accountId)
            jsonMessage.put("platform", getPlatform())
            // Attachments: each entry holds either a photo or a file
            val filesArray = JSONArray()
            // Counts in step with the names, so it indexes the photo and file lists for the same
            // attachment.
            var i : Int = 0;
            for (name in attachedFilesNames){
                val fileJson = JSONObject()
                fileJson.put("name", name)
                // A bitmap takes precedence over a URI; an entry with neither is sent with its
                // name only.
                if(attachedPhotos[i] != null)
                    fileJson.put("base64data", bitmapToBase64(attachedPhotos[i]!!))
                else if(attachedFiles[i] != null)
                    // If reading fails, fileToBase64 returns an empty string, and the entry is
                    // still sent.
                    fileJson.put("base64data", fileToBase64(attachedFiles[i]!!))
                filesArray.put(fileJson)
                i++;
            }

            jsonMessage.put("files", filesArray)
            okHttpRequest(url!!, jsonMessage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The whole file is read into memory before encoding, so memory use grows with file size.
     */
    fun fileToBase64(uri: Uri): String {
        return try {
            val inputStream: InputStream? = requireActivity().contentResolver.openInputStream(uri)
            inputStream!!.use { Base64.encodeToString(it.readBytes(), Base64.DEFAULT) }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }
    fun bitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
        // Base64.DEFAULT breaks the output into lines, so the string contains newline characters.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * The token is added to the caller's JSON object; if adding it fails, the error is only
     * printed and the request is still sent.
     */
    private fun okHttpRequest(url:String, jsonObject: JSONObject) {
        try {
            jsonObject.put("token", AppData.shared.sessionToken())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val client = OkHttpClient()
        val mediaType = MediaType.parse("application/json")
        val body: RequestBody = RequestBody.create(mediaType, jsonObject.toString())

        val request: Request = Request.Builder()
                .url(url)
                .method("POST", body)
                .build()
        // enqueue returns at once; the result arrives later in one of the two callbacks on an
        // OkHttp background thread.
        client.newCall(request).enqueue(object: Callback {
            override fun onResponse(call: Call, response: Response) {
                val success = response.isSuccessful
                // The response body is read but not used
                response.body()?.string()
                // OkHttp calls back on a background thread, so UI work is posted to the main
                // thread. Only a successful HTTP status counts as success and clears the text and
                // attachments.
                val act = activity ?: return
                act.runOnUiThread {
                    try {
                        if (!success) {
                            Toast.makeText(act, act.getString(R.string.send_failed), Toast.LENGTH_SHORT).show();
                            return@runOnUiThread
                        }
                        Toast.makeText(act, act.getString(R.string.send_success), Toast.LENGTH_SHORT).show();
                        editText?.getText()?.clear();
                        clearAttachments()
                        showAttachedList();
                    }
                    catch (e:Exception) {
                        Toast.makeText(act, act.getString(R.string.send_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                // If the fragment is no longer attached, activity is null and the failure is
                // dropped silently.
                val act = activity ?: return
                act.runOnUiThread {
                    Toast.makeText(act, act.getString(R.string.send_failed), Toast.LENGTH_SHORT).show();
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Redraws on return to the fragment so that the list shows attachments added while it was
        // paused.
        showAttachedList();
    }

}
