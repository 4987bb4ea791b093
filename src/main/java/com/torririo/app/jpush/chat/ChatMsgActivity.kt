/*
 * Runs a one-to-one chat screen for the peer given in the intent. It opens a single conversation,
 * loads history through ChatMsgViewModel into a MsgListAdapter, and prepends each incoming
 * MessageEvent for that peer to the list. Typed text is sent directly, while camera photos go
 * through UTakePhoto compression, ImageContent creation and a small send queue. The activity is
 * also the adapter's ImageLoader and sizes image bubbles between bounds set from screen density.
 * onCreate must run initDimensions and initViews before initAdapter, and the event receiver it
 * registers is released in onDestroy.
 */
package com.torririo.app.jpush.chat

import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.jiguang.imui.chatinput.ChatInputView
import cn.jiguang.imui.commons.ImageLoader
import cn.jiguang.imui.commons.models.IMessage
import cn.jiguang.imui.messages.MessageList
import cn.jiguang.imui.messages.MsgListAdapter
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.content.VideoContent
import cn.jpush.im.android.api.content.VoiceContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.api.BasicCallback
import app.common.support.Logger
import app.common.support.ToastUtils
import com.sl.utakephoto.exception.TakeException
import com.torririo.app.R
import com.torririo.app.jpush.ChatView
import com.torririo.app.jpush.bean.DefaultUser
import com.torririo.app.jpush.bean.MyMessage
import com.torririo.app.jpush.bean.SessionUserInfo
import com.bumptech.glide.Glide
import com.sl.utakephoto.compress.CompressConfig
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue

class ChatMsgActivity : AppCompatActivity(), View.OnTouchListener, SensorEventListener,
    ImageLoader {

    /**
     * Set in onCreate from JMessageClient.getMyInfo(); showSent dereferences it with !! for the
     * avatar, so it must be set before any message is shown as sent.
     */
    private var myUserInfo: UserInfo? = null

    /**
     * Created on the first enqueueMessage call. Each call offers at most one message and polls one
     * whenever the queue is non-empty, so the queue is empty again when the call returns.
     */
    private var pendingMessages: Queue<Message>? = null
    private var conversations: List<Conversation>? = null
    private var conversation: Conversation? = null
    private var messages: MutableList<MyMessage>? = null

    private var chatInput: ChatInputView? = null
    private var messageList: MessageList? = null
    private var titleView: TextView? = null
    private var chatView: ChatView? = null
    private var msgAdapter: MsgListAdapter<MyMessage>? = null

    private val imagePaths = ArrayList<String>()
    private val videoPaths = ArrayList<String>()
    private val firstViewType = 1
    private val secondViewType = 2
    private val thirdViewType = 3

    private var sessionUserInfo: SessionUserInfo? = null
    private lateinit var inputMethodManager: InputMethodManager
    private var pendingMessage: MyMessage? = null
    private var lastMessage: MyMessage? = null


    /**
     * Pixel values written by initDimensions. loadImage clamps image bubble sides between the min
     * and max values.
     */
    var density = 0f
    var minImageWidth = 0f
    var maxImageWidth = 0f
    var minImageHeight = 0f
    var maxImageHeight = 0f

    /**
     * Lazy so ViewModelProvider is only asked for the model on first use through the viewModel
     * getter, which happens in initAdapter.
     */
    private val viewModelLazy = lazy {

        ViewModelProvider(this).get(ChatMsgViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_msg)
        initDimensions()
        initViews()
        myUserInfo = JMessageClient.getMyInfo()
        // The "toUserInfo" extra is cast without a check, so it must hold a SessionUserInfo.
        sessionUserInfo = intent.getSerializableExtra("toUserInfo") as SessionUserInfo
        sessionUserInfo?.let {
            // The conversation target id is "taohua_" followed by user_id, so user_id 42 gives
            // "taohua_42". onEvent compares incoming targetIds against this value.
            conversation = Conversation.createSingleConversation("taohua_" + it.user_id, "")
            if (conversation == null) {
                ToastUtils.show("创建会话失败")
                finish()
            }
            titleView?.text = it.nickname
            initAdapter()
            JMessageClient.enterSingleConversation(sessionUserInfo?.username)

            // Lets JMessageClient deliver MessageEvent to onEvent. It is paired with
            // unRegisterEventReceiver in onDestroy.
            JMessageClient.registerEventReceiver(this)
        }
    }

    private fun initDimensions() {
        val resources = resources

        // On a density of 3.0 the bounds become 180px minimum and 600px maximum for both width and
        // height.
        density = resources.displayMetrics.density
        minImageWidth = 60 * density
        maxImageWidth = 200 * density
        minImageHeight = 60 * density
        maxImageHeight = 200 * density
    }

    private fun initViews() {
        chatView = findViewById(R.id.chat_view)
        chatInput = findViewById(R.id.chat_input)
        messageList = findViewById(R.id.msg_list)
        titleView = findViewById(R.id.title_tv)
        val backView = findViewById<ImageView>(R.id.session_back)
        backView.setOnClickListener {
            finish()
        }

        // onTouch returns false, so the input view still gets every touch.
        chatInput?.setOnTouchListener(this)
        initListeners()

    }

    private fun initListeners() {
        // Sends the typed text through sendTextMessage.
        chatInput?.setMenuClickListener { input ->
            sendTextMessage(input.toString())
            true
        }
        // The button reached as recordVideoBtn opens the camera through takePhoto.
        chatInput?.recordVideoBtn?.setOnClickListener { takePhoto() }
    }

    /**
     * Hides recordVideoBtn, opens the album and compresses the chosen picture into a fresh temp
     * file. That temp file, not the returned uriList, is what gets sent.
     */
    private fun pickImage() {
        chatInput?.recordVideoBtn?.visibility = View.GONE

        val tempFile: File = createTempFile()
        UTakePhoto.with(this)
            .openAlbum()
            .setCompressConfig(CompressConfig.Builder()
                .setTargetUri(Uri.fromFile(tempFile))
                .create()).build(object : ITakePhotoResult {
                override fun takeCancel() {


                }

                override fun takeSuccess(uriList: MutableList<Uri>?) {
                    sendImageContent(tempFile)

                }

                override fun takeFailure(ex: TakeException?) {

                }
            })

    }


    /**
     * Opens the camera with compression aimed at a fresh temp file, and sends that file on
     * success. Cancel and failure do nothing, so no bubble appears.
     */
    private fun takePhoto() {
        val tempFile: File = createTempFile()
        UTakePhoto.with(this)
            .openCamera()
            .setCompressConfig(CompressConfig.Builder()
                .setTargetUri(Uri.fromFile(tempFile))
                .create()).build(object : ITakePhotoResult {
                override fun takeCancel() {

                }

                override fun takeSuccess(uriList: MutableList<Uri>?) {
                    sendImageContent(tempFile)
                }

                override fun takeFailure(ex: TakeException?) {

                }
            })
    }

    /**
     * Builds the ImageContent off the caller's thread. Only responseCode 0 creates a send message
     * in this conversation and passes it on. Any other code is logged and nothing is shown or
     * sent.
     */
    private fun sendImageContent(tempFile: File) {
        ImageContent.createImageContentAsync(tempFile,
            object : ImageContent.CreateImageContentCallback() {
                override fun gotResult(responseCode: Int, responseMessage: String,
                    imageContent: ImageContent) {
                    Logger.log("ImageContent", "文件路径 = $imageContent")
                    if (0 == responseCode) {
                        val msg =
                            conversation!!.createSendMessage(imageContent)
                        onMessageReady(msg)
                    }
                }
            })
    }

    /** Shows the picture just taken as a sent bubble and sends it. */
    private fun onMessageReady(msg: Message?) {
        // Returns without showing anything when msg is null or its content is not an ImageContent.
        val imageContent = msg?.content as? ImageContent ?: return
        // The local thumbnail path serves as both the message text and the media path the list
        // loads through loadImage.
        val myMessage = MyMessage(imageContent.localThumbnailPath, IMessage.MessageType.SEND_IMAGE.ordinal)
        myMessage.setMediaFilePath(imageContent.localThumbnailPath)
        // The bubble is added and marked sent before enqueueMessage starts the real send.
        // SendResultCallback does not change it afterwards.
        showSent(myMessage)
        enqueueMessage(msg)
    }


    /**
     * Names the file by the current time to the second inside the app's external Pictures
     * directory, creating that directory if needed. Two calls within the same second produce the
     * same name.
     */
    private fun createTempFile(): File {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        val tempFile =
            File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/$timeStamp.jpg")
        if (!tempFile.parentFile!!.exists()) {
            tempFile.parentFile!!.mkdirs()
        }
        return tempFile
    }


    /**
     * Logs only the result code and text of an image send. It does not touch the list.
     */
    class SendResultCallback : BasicCallback() {
        override fun gotResult(i: Int, s: String) {
            Logger.log("sendNextImgMsg", " code $i  result : $s ")
        }
    }

    /**
     * A null msg adds nothing but still sends whatever is at the head of the queue.
     */
    fun enqueueMessage(msg: Message?) {
        if (pendingMessages == null) {
            pendingMessages = LinkedList()
        }
        if (msg != null) {
            pendingMessages?.offer(msg)
        }
        // The head of the queue is taken off as it is sent.
        if ((pendingMessages?.size ?: -1) > 0) {
            sendMessage(pendingMessages?.poll())
        }
    }




    /**
     * Asks for a read receipt on each message sent this way, then attaches a callback that only
     * logs the result.
     */
    private fun sendMessage(msg: Message?) {
        val options = MessageSendingOptions()
        options.isNeedReadReceipt = true
        JMessageClient.sendMessage(msg, options)
        msg?.setOnSendCompleteCallback(
            SendResultCallback()
        )
    }


    /**
     * JMessageClient calls this for each received message while the activity is registered. Each
     * supported type becomes a RECEIVE_ bubble marked SEND_SUCCEED, carrying the peer's nickname
     * as both id and name and the conversation avatar file as a URI.
     */
    fun onEvent(event: MessageEvent) {
        val message = event.message
        // Only messages from this chat's peer belong in this list.
        if (message.conversation?.targetId != conversation?.targetId) {
            return
        }
        var myMessage: MyMessage? = null
        // Text messages use their text as the bubble content.
        if (message.contentType == ContentType.text) {
            val textContent = message.content as TextContent
            val content = textContent.text
            myMessage = MyMessage(content,
                IMessage.MessageType.RECEIVE_TEXT.ordinal)
            myMessage.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
            myMessage.setUserInfo(
                DefaultUser(sessionUserInfo!!.nickname, sessionUserInfo!!.nickname, conversation!!.avatarFile?.toURI()?.toString()))
        } else if (message.contentType == ContentType.image) {
            val imageContent = message.content as ImageContent
            val content =
                imageContent.localThumbnailPath
            myMessage = MyMessage(content,
                IMessage.MessageType.RECEIVE_IMAGE.ordinal)
            myMessage.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
            myMessage.setMediaFilePath(content)
            myMessage.setUserInfo(
                DefaultUser(sessionUserInfo!!.nickname, sessionUserInfo!!.nickname, conversation!!.avatarFile?.toURI()?.toString()))
        } else if (message.contentType == ContentType.voice) {
            // Voice messages carry their duration and local audio path so the list can play them.
            val voiceContent = message.content as VoiceContent
            val content = voiceContent.localPath

            myMessage = MyMessage(content,
                IMessage.MessageType.RECEIVE_VOICE.ordinal)
            myMessage.duration = (message.content as VoiceContent).duration
            myMessage.setMediaFilePath((message.content as VoiceContent).localPath)
            myMessage.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
            myMessage.setUserInfo(
                DefaultUser(sessionUserInfo!!.nickname, sessionUserInfo!!.nickname, conversation!!.avatarFile?.toURI()?.toString()))
        } else if (message.contentType == ContentType.video) {
            // Video messages carry their duration and local video path. The cover is drawn through
            // loadVideo.
            val videoContent = message.content as VideoContent
            val content = videoContent.videoLocalPath
            myMessage = MyMessage(content,
                IMessage.MessageType.RECEIVE_VIDEO.ordinal)
            myMessage.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
            myMessage.duration = (message.content as VideoContent).duration
            myMessage.setMediaFilePath((message.content as VideoContent).videoLocalPath)
            myMessage.setUserInfo(
                DefaultUser(sessionUserInfo!!.nickname, sessionUserInfo!!.nickname, conversation!!.avatarFile?.toURI()?.toString()))
        } else {
            Log.e("tag", "不支持的消息类型")
        }

        // For an unsupported content type myMessage is still null here and nothing is added.
        val shown = myMessage ?: return
        // Posted with runOnUiThread so the adapter is changed on the main thread whatever thread
        // delivered the event. New messages go to the start, matching scrollToPosition(0) in
        // initAdapter.
        runOnUiThread { msgAdapter!!.addToStart(shown, true) }

    }

    override fun onSensorChanged(event: SensorEvent) {

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }


    /**
     * Returning false leaves the touch unconsumed, so ChatInputView handles it as usual.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return false
    }


    /**
     * The bubble is added before sendMessage runs, and its status is updated when the send
     * completes.
     */
    private fun sendTextMessage(content: String) {
        val textContent = TextContent(content)

        // Requires conversation to have been created in onCreate.
        val message = conversation!!.createSendMessage(textContent)
        //创建一条文本消息
        val myMessage =
            MyMessage(content, IMessage.MessageType.SEND_TEXT.ordinal)

        Log.e("dev", "头像 = " + myUserInfo?.avatarFile?.absolutePath)
        // showSent marks the bubble SEND_SUCCEED, and the next line overrides that to SEND_GOING.
        // The callback later changes the same MyMessage object, so notifyDataSetChanged redraws
        // the existing bubble.
        showSent(myMessage)
        myMessage.messageStatus = IMessage.MessageStatus.SEND_GOING
        // The callback is attached before sendMessage runs, so the completion result is not
        // missed.
        message.setOnSendCompleteCallback(object : BasicCallback() {
            override fun gotResult(i: Int, s: String) {
                // Result code 0 means success. Any other code marks the bubble failed.
                myMessage.messageStatus = if (i == 0) IMessage.MessageStatus.SEND_SUCCEED
                    else IMessage.MessageStatus.SEND_FAILED
                msgAdapter?.notifyDataSetChanged()
            }
        })

        JMessageClient.sendMessage(message)
    }

    /** Adds a message of one's own to the list, with one's avatar and the time, as sent. */
    private fun showSent(myMessage: MyMessage) {
        // Uses the own username as both id and display name, with the own avatar file as a URI.
        myMessage.setUserInfo(
            DefaultUser(JMessageClient.getMyInfo().userName, JMessageClient.getMyInfo().userName,
                myUserInfo!!.avatarFile?.toURI()?.toString()))

        // The time is stamped as hours and minutes, so 14:05 is shown for a message sent at five
        // past two in the afternoon.
        myMessage.timeString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        myMessage.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
        msgAdapter!!.addToStart(myMessage, true)
    }

    private fun initAdapter() {
        val holdersConfig = MsgListAdapter.HoldersConfig()
        // Passes the sender id "0", a default HoldersConfig and this activity as the image loader.
        msgAdapter = MsgListAdapter("0", holdersConfig, this)
        msgAdapter?.setOnMsgClickListener(MessageClickListener)
        msgAdapter?.setMsgStatusViewClickListener(
            StatusViewClickListener)

        // History is loaded once, and each batch the LiveData emits is appended at the end in
        // chronological order. Live messages are added at the start instead.
        viewModel.loadMessages(conversation, sessionUserInfo)
        viewModel.messages.observe(this, Observer {
            msgAdapter?.addToEndChronologically(it)
        })

        messageList?.setAdapter(msgAdapter)
        // Scrolls to position 0, where addToStart places the newest messages.
        msgAdapter?.layoutManager?.scrollToPosition(0)
    }


    /**
     * Leaves the conversation and stops event delivery to onEvent, undoing the calls in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        JMessageClient.exitConversation()
        JMessageClient.unRegisterEventReceiver(this)
    }

    /**
     * A string containing "R.drawable" is treated as a drawable name. For example
     * "R.drawable.ic_head" is looked up as "ic_head", and getIdentifier gives 0 when no such
     * resource exists. Anything else is loaded by Glide with the default head icon as placeholder.
     */
    override fun loadAvatarImage(avatarImageView: ImageView, string: String) {
        Log.e("dev", "头像的链接 = $string")
        if (string.contains("R.drawable")) {

            val resId = resources.getIdentifier(string.replace("R.drawable.", ""), "drawable",
                packageName)
            avatarImageView.setImageResource(resId)
        } else {
            Glide.with(this)
                .load(string)
                .apply(RequestOptions().placeholder(R.drawable.aurora_headicon_default))
                .into(avatarImageView)
        }
    }

    /**
     * Loads the bitmap with the application context and then sizes the ImageView from the bitmap's
     * shape within the density-based bounds.
     */
    override fun loadImage(imageView: ImageView, string: String) {
        Log.e("dev", "ImageLoader加载的 = $string")
        Glide.with(applicationContext)
            .asBitmap()
            .load(string)
            .apply(RequestOptions().fitCenter().placeholder(R.drawable.aurora_picture_not_found))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bitmapWidth = resource.width
                    val bitmapHeight = resource.height
                    Log.e("dev", "Image width $bitmapWidth height: $bitmapHeight")
                    val width: Float
                    val height: Float
                    // This branch handles wider-than-tall images. With bounds of 180 and 600, a
                    // 1200x800 bitmap gets width 600 and height 600/1200*800 = 400. A 100x50
                    // bitmap gets width 180 and height 180/100*50 = 90.
                    if (bitmapWidth > bitmapHeight) {
                        if (bitmapWidth > maxImageWidth) {
                            width = maxImageWidth
                            var temp = maxImageWidth / bitmapWidth * bitmapHeight
                            height = if (temp > minImageHeight) temp else minImageHeight
                        } else if (bitmapWidth < minImageWidth) {
                            width = minImageWidth
                            var temp = minImageWidth / bitmapWidth * bitmapHeight
                            height = if (temp < maxImageHeight) temp else maxImageHeight
                        } else {
                            width = bitmapWidth.toFloat()
                            var scale = bitmapWidth.toFloat() / bitmapHeight
                            if (scale > 3) scale = 3f
                            height = bitmapHeight * scale
                        }
                    } else if (bitmapHeight > maxImageHeight) {
                        height = maxImageHeight
                        var temp = maxImageHeight / bitmapHeight * bitmapWidth
                        width = if (temp > minImageWidth) temp else minImageWidth
                    } else if (bitmapHeight < minImageHeight) {
                        height = minImageHeight
                        var temp = minImageHeight / bitmapHeight * bitmapWidth
                        width = if (temp < maxImageWidth) temp else maxImageWidth
                    } else {
                        height = bitmapHeight.toFloat()
                        var scale = bitmapHeight.toFloat() / bitmapWidth
                        if (scale > 3) scale = 3f
                        width = bitmapWidth * scale
                    }
                    // The view is resized to the computed size, and the bitmap is scaled by the
                    // same ratios so it fills the view exactly.
                    val lp = imageView.layoutParams
                    lp.width = width.toInt()
                    lp.height = height.toInt()
                    imageView.layoutParams = lp
                    val matrix = Matrix()
                    val scaleWidth = width / bitmapWidth
                    val scaleHeight = height / bitmapHeight
                    matrix.postScale(scaleWidth, scaleHeight)
                    val resizeBitmap = Bitmap.createBitmap(resource, 0, 0, bitmapWidth,
                        bitmapHeight, matrix, true)
                    imageView.setImageBitmap(resizeBitmap)
                }
            })
    }

    /**
     * Glide's frame() takes microseconds, so the cover is the frame at 5 seconds, decoded at no
     * more than 200x400 pixels.
     */
    override fun loadVideo(imageCover: ImageView, uri: String) {
        val interval = 5000000L

        Glide.with(this)
            .asBitmap()
            .load(uri)
            .apply(RequestOptions().frame(interval).override(200, 400))
            .into(imageCover)
    }


    object MessageClickListener : MsgListAdapter.OnMsgClickListener<MyMessage> {
        override fun onMessageClick(message: MyMessage) {
            if (message.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal || message.getType() == IMessage.MessageType.SEND_VIDEO.ordinal) {
                if (!TextUtils.isEmpty(message.mediaFilePath)) {
                }
            } else if (message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal || message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal) {

            }
        }
    }

    object StatusViewClickListener : MsgListAdapter.OnMsgStatusViewClickListener<MyMessage> {
        override fun onStatusViewClick(message: MyMessage?) {
        }
    }

    /**
     * Goes through viewModelLazy, so the model is created on first access.
     */
    private val viewModel: ChatMsgViewModel
        get() = viewModelLazy.value
}
