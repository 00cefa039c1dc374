/*
 * Lets the user write a chat message, attach camera photos or picked files, and post everything as
 * JSON to the server. Attachments live in three parallel lists that share an index: each entry has
 * a name plus either a Bitmap or a Uri, with the other slot null. Camera and picker results come
 * back through onActivityResult, which appends to the lists and redraws the name list. sendMessage
 * walks the lists by index, base64-encodes each attachment and passes the JSON to okHttpRequest.
 * On success that method clears the text and attachments, then navigates back.
 */
package ru.dorlafen.myhome.fragments.chat

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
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
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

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
import ru.dorlafen.myhome.java.MainActivityJava
import ru.dorlafen.myhome.java.data.AppData

class SendMessageFragment : Fragment() {
    /**
     * Stays 0 unless onCreate finds "dialog_id" in the arguments.
     */
    private var dialogId: Int = 0
    private var editText: EditText? = null
    lateinit var root: View

    /**
     * attachedPhotos, attachedFiles and attachedFilesNames are parallel: each attach call adds to
     * all three, so index i refers to one attachment in every list, and sendMessage relies on
     * that.
     */
    var attachedPhotos  = ArrayList<Bitmap?>()
    var attachedFiles   = ArrayList<Uri?>()
    var attachedFilesNames = ArrayList<String>()

    //ввод фото
    val REQUEST_IMAGE_CAPTURE = 1
    //ввод файла
    val PICK_FROM_GALLERY = 2

    /**
     * Bundle key read in onCreate.
     */
    private val ARG_PARAM = "dialog_id"

    fun attachPhoto(data: Bitmap) {
        // The number counts every attachment, because files add null slots to attachedPhotos;
        // after one file, the next photo is named "Photo_2".
        attachPhoto(data, "Photo_"+(attachedPhotos.size+1))
    }

    fun attachPhoto(data: Bitmap, fileName :String) {
        attachedPhotos.add(data)
        attachedFilesNames.add(fileName)
        // Null placeholder keeps attachedFiles aligned with the other two lists.
        attachedFiles.add(null)
    }

    fun attachFile(uri: Uri) {
        attachFile(uri, getFileName(uri))
    }

    fun attachFile(uri: Uri, fileName: String) {
        // Null placeholder keeps attachedPhotos aligned with the other two lists.
        attachedPhotos.add(null)
        attachedFilesNames.add(fileName)
        attachedFiles.add(uri)
    }

    /**
     * Clears all three lists together so their indexes stay aligned.
     */
    fun clearAttachments() {
        attachedFilesNames.clear()
        attachedPhotos.clear()
        attachedFiles.clear()
    }

    @SuppressLint("Recycle")
    fun getFileName(uri: Uri): String {
        var result: String? = null
        if (uri.scheme == "content") {
            // For content URIs the name is the DISPLAY_NAME column of the first row; with no
            // context the cursor is null and the path fallback below is used.
            val cursor = context?.contentResolver?.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (columnIndex >= 0) {
                        result = cursor.getString(columnIndex)
                    }
                }
            } finally {
                cursor?.close()
            }
        }
        // Fallback takes the last path segment, so "/docs/report.pdf" gives "report.pdf"; a path
        // without '/' is returned whole.
        if (result == null) {
            result = uri.path!!
            val cut = result.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    /**
     * No output location is given, so the photo is read later from the "data" extra of the
     * returned intent.
     */
    fun onDispatchTakePhotoIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Нет приложения камеры", Toast.LENGTH_SHORT).show()
        }
    }

    fun onDispatchTakeFilesIntent() {
        var intent = Intent()
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(intent, PICK_FROM_GALLERY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 if the key is missing.
            dialogId = it.getInt(ARG_PARAM)
            Log.d("islog", "send message fragment for dialog id = $dialogId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // root is only set here, so showAttachedList must not run before the view is created.
        root = inflater.inflate(R.layout.fragment_send_message, container, false)
        root.findViewById<ImageButton>(R.id.chat_add_photo).setOnClickListener {
            onDispatchTakePhotoIntent()
        }
        root.findViewById<ImageButton>(R.id.chat_add_file).setOnClickListener {
            onDispatchTakeFilesIntent()
        }
        editText = root.findViewById<EditText>(R.id.chat_message_text)
        root.findViewById<Button>(R.id.chat_send_message_button).setOnClickListener {
            sendMessage()
        }
        return root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i("islog", "requestCode = $requestCode, resultCode=$resultCode intent=$data")
        // Each request code is checked on its own, and the list is redrawn after every result,
        // including cancelled ones.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Log.i("islog", "image captured")
            val extras = data?.getExtras()
            val imageBitmap = extras?.get("data") as Bitmap
            attachPhoto(imageBitmap)
        }
        if (requestCode == PICK_FROM_GALLERY && resultCode == RESULT_OK) {
            Log.i("islog", "file captured")
            attachFile(data?.getData()!!)
        }
        showAttachedList()
    }

    /**
     * Rebuilds the list view from scratch, with one TextView per attachment name in attach order.
     */
    fun showAttachedList() {
        Log.i("islog", "attach list size = ${attachedFilesNames.size}")
        val attachList = root.findViewById<LinearLayout>(R.id.chat_attach_list)
        attachList.removeAllViews()
        for (fName in attachedFilesNames) {
            val tv = TextView(context)
            tv.text = fName
            attachList.addView(tv)
        }
    }

    private fun sendMessage() {
        // Blank text stops the send even when attachments are present.
        if (editText?.getText().toString().isBlank())
            return
        var messageText = editText?.getText(


        )

        //обзорный сценарий отправки сообщения:
        //данные передаются методом пост json-ом:
        //dialog_id:int,
        //lastId: int - идентификатор последней загруженной записи (обновление чата после отправки)
        //text: string - само сообщение
        //account: id аккаунта
        //files: [{
        //  name:string,
        //  base64data:string
        //}]
        //token: string
        val url = AppData.shared.getURL("sendMsg/")

        var jsonObject = JSONObject()
        try {
            jsonObject.put("dialog_id", dialogId)
            jsonObject.put("lastId", AppData.shared.chatLastId)
            jsonObject.put("text", messageText)
            jsonObject.put("account", AppData.shared.currentAccountId())
            var filesArr = JSONArray()
            // The index i selects the matching photo or Uri; a photo is checked first, and an
            // entry with neither is sent without base64data.
            for ((i, f) in attachedFilesNames.withIndex()) {
                var fObj = JSONObject()
                fObj.put("name", f)
                //проверяем, фото это или файл
                if ( attachedPhotos[i] != null ) {
                    //значит это фото
                    fObj.put("base64data", bitmapToBase64(attachedPhotos[i]!!))
                }
                else if ( attachedFiles[i] != null ) {
                    //значит это что-то другое
                    fObj.put("base64data", fileToBase64(attachedFiles[i]!!))
                }
                filesArr.put(fObj)
            }
            jsonObject.put("files", filesArr)
            okHttpRequest(url!!, jsonObject)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the whole content into memory; on IOException it returns an empty string, so the entry
     * is still sent with empty data.
     */
    fun fileToBase64(uri: Uri):String {
        try {
            val inputStream: InputStream = requireActivity().contentResolver.openInputStream(uri)!!
            val bytes = inputStream.use { it.readBytes() }

            return  Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }
    fun bitmapToBase64(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        val imgBytes: ByteArray = baos.toByteArray();

        // Base64.DEFAULT inserts line breaks into the encoded text.
        return  Base64.encodeToString(imgBytes, Base64.DEFAULT)
    }


    /**
     * Adds the session token to every request, builds a new client per call, and enqueues it;
     * OkHttp runs the callbacks off the main thread, so UI work goes through runOnUiThread.
     */
    private fun okHttpRequest(url: String, jsonObject: JSONObject) {
        try {
            jsonObject.put("token", AppData.shared.sessionToken())
        } catch (e: JSONException) {
            e.printStackTrace();
        }
        val client = OkHttpClient()
        val mediaType = MediaType.parse("application/json")
        val body: RequestBody = RequestBody.create(mediaType, jsonObject.toString())
        val request: Request = Request.Builder()
            .url(url)
            .method("POST", body)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response?) {
                // The body is read on the callback thread before switching threads; if the
                // fragment is no longer attached to an activity, nothing is shown.
                val responseBody: String? = response?.body()?.string()
                val act = activity ?: return
                act.runOnUiThread(java.lang.Runnable {
                    // Any non-successful HTTP status shows the failure toast and skips the
                    // clearing below.
                    if (response == null || !response.isSuccessful) {
                        Toast.makeText(act, act.getString(R.string.send_failed), Toast.LENGTH_SHORT).show()
                        return@Runnable
                    }
                    try {
                        // On success, the text, the attachment lists and their view are cleared
                        // before navigating back; an exception in any of these steps shows the
                        // failure toast instead.
                        Toast.makeText(requireContext(), getString(R.string.send_success), Toast.LENGTH_SHORT).show()
                        editText?.getText()?.clear()
                        clearAttachments()
                        showAttachedList()
                        (activity as MainActivityJava).navBackOne()
                    } catch (e: Exception) {
                        Toast.makeText(requireContext(), getString(R.string.send_failed), Toast.LENGTH_SHORT).show()
                    }
                })
            }

            // Network-level failures also show the failure toast, unless the fragment has already
            // detached.
            override fun onFailure(call: Call, e: IOException) {
                val act = activity ?: return
                act.runOnUiThread {
                    Toast.makeText(act, act.getString(R.string.send_failed), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Redraws from the lists when the fragment resumes, so a recreated view shows the current
        // attachments.
        showAttachedList()
    }
}
