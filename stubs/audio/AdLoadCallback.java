// Stand-in for a shrunken library name: media3 EventDispatcher task that hands an audio sink error to its listener.
package audio;

import androidx.appcompat.widget.c0_2;

public final class AdLoadCallback implements Runnable {
    private final c0_2 dispatcher;
    private final Exception error;
    private final int kind;

    public AdLoadCallback(c0_2 dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dispatcher.d instanceof Listener) {
            ((Listener) dispatcher.d).onAudioSinkError(error);
        }
    }

    public interface Listener {
        void onAudioSinkError(Exception error);
    }
}
