/*
 * Wraps a platform SpeechRecognizer. A start creates the recognizer if it is absent and registers
 * a listener that forwards partial and final results to the caller's callback. It then starts
 * listening and schedules an automatic stop on the main looper. stopVoiceRecognitions cancels that
 * timer and stops listening early, but only while the listening flag is set. destroy releases the
 * recognizer, and a later start creates a new one.
 */
package nova.core.searchKeyword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.ImageView

import java.lang.Runnable

import javax.inject.Inject

import nova.core.extensions.isNull
import nova.core.extensions.lazyFast
import nova.core.utils.logD

/**
 * Milliseconds before the posted runnable calls stopListening: 10_000 is ten seconds.
 */
private const val VOICE_RECOGNITION_TIME = 10_000L

class VoiceRecognitionManager @Inject constructor() {

    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Set after startListening and cleared only in stopVoiceRecognitions; the timed stop and
     * destroy leave it unchanged.
     */
    private var isVoiceRecognitionListening = false
    private val stopVoiceRecognitionHandler by lazyFast { Handler(Looper.getMainLooper()) }
    /**
     * The runnable reads speechRecognizer when it runs, so once destroy has nulled it, the call
     * does nothing.
     */
    private val stopVoiceRecognitionRunnable by lazyFast { Runnable { speechRecognizer?.stopListening() } }

    fun startVoiceListening(context: Context, onResultsCallback: (Bundle) -> Unit) {
        // The recognizer is reused across starts and created only on the first call or after
        // destroy.
        if (speechRecognizer.isNull()) speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)

        // Free-form model with a fixed language tag and prompt; partial results are requested so
        // that onPartialResults fires.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bg-BG")
            putExtra(RecognizerIntent.EXTRA_PROMPT, "Гласово търсене...")
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }

        // The listener is replaced on every start; only the two results callbacks pass data on,
        // and the others just log.
        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(bundle: Bundle) {
                logD("onReadyForSpeech [bundle: $bundle]")
            }

            override fun onBeginningOfSpeech() {
                logD("onBeginningOfSpeech")
            }

            override fun onRmsChanged(p0: Float) {
                logD("onRmsChanged [p0: $p0]")
            }

            override fun onBufferReceived(array: ByteArray) {
                logD("onBufferReceived [array: $array]")
            }

            override fun onEndOfSpeech() {
                logD("onEndOfSpeech")
            }

            override fun onError(errorCode: Int) {
                logD("onError [errorCode: $errorCode]")
            }

            override fun onResults(results: Bundle) {
                logD("onResults [results size: ${results.size()}]")
                onResultsCallback.invoke(results)
            }

            override fun onPartialResults(partialResults: Bundle) {
                logD("onPartialResults [results size: ${partialResults.size()}]")
                // The callback receives both partial and final bundles, so it can run several
                // times in one session with incomplete text.
                onResultsCallback.invoke(partialResults)
            }

            override fun onEvent(p0: Int, results: Bundle) {
                logD("onEvent [results size: ${results.size()}]")
            }
        })

        speechRecognizer?.apply {
            startListening(intent)
            // The flag is set only when a recognizer exists, because the block sits behind a safe
            // call.
            isVoiceRecognitionListening = true
        }
        stopVoiceRecognitionHandler.postDelayed(
            stopVoiceRecognitionRunnable, VOICE_RECOGNITION_TIME
        )
    }

    /**
     * Does nothing unless the flag is set; otherwise it clears the view's animation, cancels the
     * timer and stops listening.
     */
    fun stopVoiceRecognitions(speechSearchView: ImageView) {
        if (isVoiceRecognitionListening) {
            speechSearchView.clearAnimation()
            // Removing the pending runnable first keeps the timer from calling stopListening again
            // later.
            stopVoiceRecognitionHandler.removeCallbacks(stopVoiceRecognitionRunnable)
            speechRecognizer?.stopListening()
            isVoiceRecognitionListening = false
        }
    }

    /**
     * Does not cancel a pending timed stop; that runnable then finds null and does nothing.
     */
    fun destroy() {
        speechRecognizer?.destroy()
        speechRecognizer = null
    }
}
