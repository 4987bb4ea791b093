/*
 * Runs a chain of FFmpeg edits on one video (an optional cut, an optional image overlay and an
 * optional speed change) and publishes the final file path through LiveData. processVideo decides
 * which steps apply and gets an output file for each from buildOutputPath. It feeds each step's
 * output to the next, so the order is always cut, then overlay, then speed. Each step's listener
 * clears loading only when it is the last step, and failures from FFmpeg or from launched blocks
 * land in error as a ServerException. formatTime and unitFormat turn seconds into an hh:mm:ss
 * label, and updateTimeRange publishes a start/end pair after a wait.
 */
package com.sl.videoeditor

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.support.FileUtils
import app.common.support.Logger
import com.torririo.lib_common.net.ServerException
import com.torririo.lib_common.utils.Utils
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditorVideoViewModel : ViewModel() {

    val resultPath = MutableLiveData<String>()
    val error = MutableLiveData<ServerException>()
    val loading = MutableLiveData<Boolean>()

    val lastOutput = MutableLiveData<String>()

    /**
     * Receives the path returned by processVideo; it is null when the directory for the chosen
     * file cannot be ensured.
     */
    val outputPath = MutableLiveData<String?>()
    /**
     * Set by updateTimeRange to the pair start, end.
     */
    val timeRange = MutableLiveData<Array<Int>>()

    fun launch(block: suspend () -> Unit) {
        launchInternal(block)
    }

    /**
     * Blocks run on viewModelScope, so on the main thread unless they switch; any Throwable goes
     * to handleError, which clears loading even when isShowProcess is false.
     */
    fun launchInternal(block: suspend () -> Unit,isShowProcess:Boolean=false) {
        if(isShowProcess){
            loading.value=true
        }
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                handleError(e, error)
            }
            // Also reached after a failure, because the catch swallows the throwable instead of
            // rethrowing it.
            if(isShowProcess){
                loading.value=false
            }
        }
    }

    fun launchWithProgress(block: suspend () -> Unit) {
        launchInternal(block, isShowProcess = true)
    }

    private fun cutVideo(videoPath: String?, startS: Float, durationS: Float, outputPath: String?, isEnd:Boolean) {

        // The arguments are built one by one, so a path that contains a space stays a single
        // argument.
        val commands = arrayOf("ffmpeg", "-ss", "$startS", "-t", "$durationS", "-i", "$videoPath", "-codec", "copy", "$outputPath")

        RxFFmpegInvoke.getInstance().runCommand(commands, object : RxFFmpegInvoke.IFFmpegListener {
            override fun onFinish() {
                Logger.log("EditorVideoActivity", "video cut successful")
                // Only the last step of a processVideo chain clears loading, so earlier steps
                // leave it as it is.
                if(isEnd){
                    loading.postValue(false)
                }
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                Logger.log(
                    EditorVideoViewModel::class.java.name,
                    "progress: $progress  progressTime:${progressTime}"
                )
            }

            override fun onCancel() {

            }

            // The listener is not on the main thread when RxFFmpeg calls it from a worker, so
            // postValue is used, as in onFinish.
            override fun onError(message: String?) {
                error.postValue(ServerException(message))
                loading.postValue(false)
            }
        })
    }

    private fun mergeImage(path: String?, imagePath: String?, outputPath: String?, isEnd: Boolean) {
        // -y overwrites an existing output, scale with 0 keeps the image at its own size, and
        // overlay=0:0 places it at the top-left corner of the video.
        val cmd = arrayOf("ffmpeg", "-y", "-i", "$path", "-i", "$imagePath", "-filter_complex", "[0:v]scale=iw:ih[outv0];[1:0]scale=0.0:0.0[outv1];[outv0][outv1]overlay=0:0", "-preset", "superfast", "$outputPath")
        try {
            RxFFmpegInvoke.getInstance().runCommand(cmd,object :RxFFmpegInvoke.IFFmpegListener{
                override fun onFinish() {
                    Logger.log("EditorVideoActivity", "image merge successful")
                    if(isEnd){
                        loading.postValue(false)
                    }
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                    Logger.log(
                        EditorVideoViewModel::class.java.name,
                        "progress: $progress  progressTime:${progressTime}"
                    )
                }

                override fun onCancel() {
                }

                override fun onError(message: String?) {
                    error.postValue(ServerException(message))
                    loading.postValue(false)
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun changeSpeed(path: String?, speed: Float, outputPath: String?,isEnd:Boolean) {

        // setpts divides the video timestamps and atempo speeds the audio by the same factor, so
        // speed 2 halves the duration; because of the [0:a] input, a video without an audio stream
        // makes the command fail into onError.
        val cmd = arrayOf("ffmpeg", "-y", "-i", "$path", "-filter_complex", "[0:v]setpts=PTS/$speed[v];[0:a]atempo=$speed[a]", "-map", "[v]", "-map", "[a]", "-preset", "superfast", "$outputPath")

        RxFFmpegInvoke.getInstance().runCommand(cmd,object :RxFFmpegInvoke.IFFmpegListener{
            override fun onFinish() {
                Logger.log("EditorVideoActivity", "video speed change successful")
                if(isEnd){
                    loading.postValue(false)
                }
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                Logger.log(
                    EditorVideoViewModel::class.java.name,
                    "progress: $progress  progressTime:${progressTime}"
                )
            }

            override fun onCancel() {

            }

            override fun onError(message: String?) {
                error.postValue(ServerException(message))
                loading.postValue(false)
            }
        })
    }

    fun processVideo(
        path: String?,
        imagePath: String?,
        speed: Float,
        isPen: Boolean,
        isImage: Boolean,
        isSpeed: Boolean,
        startS: Float,
        durationS: Float
    ) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // editorCount is how many steps apply and editorTmepCount numbers the step being
                // prepared; buildOutputPath gives the final path only when the two are equal.
                var editorTmepCount = 0
                var editorCount = 0
                var videoPath = path
                if (startS >= 0 && durationS > 0) {
                    editorCount++
                }
                if (isPen || isImage) {
                    editorCount++
                }
                if (isSpeed) {
                    editorCount++
                }
                editorTmepCount++
                var outputPath: String? = buildOutputPath(editorCount,editorTmepCount)
                if (startS >= 0 && durationS > 0) {
                    cutVideo(
                        videoPath,
                        startS,
                        durationS,
                        outputPath,
                        editorCount == editorTmepCount
                    )
                    videoPath = outputPath
                }
                if (isPen || isImage) {
                    // A new path is taken only if the previous step wrote to outputPath; otherwise
                    // the path built first is still unused. For example, with cut and speed the
                    // count is 2: the cut writes temp1.mp4, then the speed step sees videoPath
                    // equal to outputPath, moves to step 2 and writes the timestamped final file
                    // with isEnd true.
                    if (videoPath == outputPath) {
                        editorTmepCount++
                        outputPath = buildOutputPath(editorCount, editorTmepCount)
                    }
                    mergeImage(
                        videoPath,
                        imagePath,
                        outputPath,
                        editorCount == editorTmepCount
                    )
                    videoPath = outputPath

                }
                if (isSpeed) {
                    if (videoPath == outputPath) {
                        editorTmepCount++
                        outputPath = buildOutputPath(editorCount,editorTmepCount)
                    }
                    changeSpeed(
                        videoPath,
                        speed,
                        outputPath,
                        editorCount == editorTmepCount
                    )
                }
                // This local outputPath shadows the LiveData property inside the block; the
                // assignment after withContext, outside the block, writes the property.
                outputPath
            }
            outputPath.value=result
        }

    }

    /**
     * 时间显示工具
     *
     * @param time value of second.
     * @return 00:00:00
     */
    fun formatTime(time: Int): String? {
        // For 3725 s, minute is 62, hour 1, minute1 2 and second 3725 - 3600 - 120 = 5, giving
        // 01:02:05; 125 s stays in the first branch and gives 00:02:05.
        if (time <= 0) {
            return "00:00:00"
        }
        val minute = time / 60
        if (minute < 60) {
            val second = time % 60
            return "00:" + unitFormat(minute) + ":" + unitFormat(second)
        }
        val hour = minute / 60
        // Durations of 100 hours or more are clamped to 99:59:59.
        if (hour > 99) return "99:59:59"
        val minute1 = minute % 60
        val second = time - hour * 3600 - minute1 * 60
        return unitFormat(hour) + ":" + unitFormat(minute1) + ":" + unitFormat(second)
    }

    /**
     * 时间显示工具
     */
    fun unitFormat(i: Int): String {
        // Only values 0 to 9 get a leading zero; negative values and values of 10 or more are
        // printed as they are.
        val retStr: String = if (i >= 0 && i < 10) {
            "0$i"
        } else {
            "" + i
        }
        return retStr
    }

    private fun buildOutputPath(countStep: Int=0,step: Int): String? {
        // The final step goes to a TorriRio folder on shared external storage with a millisecond
        // timestamp as its name, so each run gets a new file; intermediate steps use fixed names
        // such as temp1.mp4 in the app's pictures folder.
        if (countStep == step) {
            val tempPath = Environment.getExternalStorageDirectory()
                .absolutePath + File.separator + "TorriRio"
            return if (FileUtils.ensureDirectoryPath(tempPath)) {
                tempPath + File.separator + System.currentTimeMillis() + ".mp4"
            } else null

        } else {
            val saveFile = File("${Utils.context().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath}/TorriRio")
            return if (FileUtils.ensureDirectory(saveFile)) {
                "${saveFile.absolutePath}/temp${step}.mp4"
            } else null
        }
    }

    fun updateTimeRange(startTime:Int,endTime:Int) {
        launch {
            // The wait is endTime minus startTime in milliseconds; a zero or negative difference
            // does not wait.
            delay((endTime - startTime).toLong())
            timeRange.value=arrayOf(startTime,endTime)
        }
    }

    fun handleError(
        e: Throwable?,
        failure: MutableLiveData<ServerException>
    ) {
        e?.printStackTrace()
        // Every failure here gets code 8888 and the throwable's message; setValue needs the main
        // thread, which viewModelScope uses by default.
        failure.value=ServerException(8888,e?.message)
        loading.value=false
    }
}
