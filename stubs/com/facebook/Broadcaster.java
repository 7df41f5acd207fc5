package com.facebook;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Stand-in for the local broadcast manager that the Facebook SDK's token and profile trackers
 * listen on: a plain list of receivers, each told the old and the new value.
 */
public final class Broadcaster<T> {
    private final List<BiConsumer<T, T>> receivers = new ArrayList<>();

    void register(BiConsumer<T, T> receiver) {
        receivers.add(receiver);
    }

    /** Unregisters a receiver; like Android's unregisterReceiver, an unknown one throws. */
    public void unregisterReceiver(BiConsumer<T, T> receiver) {
        if (!receivers.remove(receiver)) throw new IllegalArgumentException("Receiver not registered");
    }

    void send(T old, T current) {
        // Receivers run at once on the caller's thread; LocalBroadcastManager.sendBroadcast
        // delivers later on the main thread.
        for (BiConsumer<T, T> receiver : new ArrayList<>(receivers)) receiver.accept(old, current);
    }
}
