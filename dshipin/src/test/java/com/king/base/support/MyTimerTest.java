package com.king.base.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTimerTest {

    private static MyTimer.OnListener recordTo(List<String> events) {
        return new MyTimer.OnListener() {
            @Override
            public void onTime(int hour, int minute, int second) {
                events.add(hour + ":" + minute + ":" + second);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    @Test
    public void ticksEachSecondWithTheTimeLeftThenFinishes() {
        List<String> events = new ArrayList<>();
        MyTimer clock = new MyTimer(1, 2, 5).setOnListener(recordTo(events));
        clock.start();
        // Idling 1.5 s runs the tick fired at start and the one at 1 s, so exactly two ticks are
        // recorded before cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        clock.cancel();
        // Idling well past the time left shows that nothing, not even finish, arrives after
        // cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("1:2:5", "1:2:4"), events);

        events.clear();
        // A two-second timer ticks at 2 and 1 and then reports finish, with no 0:0:0 tick.
        new MyTimer(2).setOnListener(recordTo(events)).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("0:0:2", "0:0:1", "finish"), events);
    }
}
