/*
 * Empty event that makes MainActivity request microphone access and open SpeechScan.
 */
package zenvomex.android.sansoyunlari.EventBus;

public class OpenSpeechFragment {
}
