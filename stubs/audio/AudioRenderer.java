// Stand-in for a shrunken library name: media3 MediaCodecAudioRenderer, holding its event dispatcher.
package audio;

import androidx.appcompat.widget.c0_2;

public class AudioRenderer {
    public c0_2 audioEventDispatcher = new c0_2();
}
