// Stand-in for com.hw.videoprocessor.VideoProcessor (a MediaCodec re-encoder): the builder's
// options become Debian ffmpeg arguments, run on the calling thread by VideoHandle.Ffmpeg.
package com.hw.videoprocessor;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import VideoHandle.Ffmpeg;

public class VideoProcessor {

    public static Processor processor(Context context) {
        // The context is dropped in this stub, while the library's Processor keeps it and passes
        // it on when it processes.
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;
        private int outWidth;
        private int outHeight;
        private int bitrate;
        private int frameRate;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        /** Re-encodes input into output; throws when ffmpeg fails. */
        public void process() throws Exception {
            List<String> args = new ArrayList<>(Arrays.asList("-y", "-i", input));
            if (outWidth > 0 && outHeight > 0) {
                // H.264 needs even sizes
                args.addAll(Arrays.asList("-vf", "scale=" + (outWidth & ~1) + ":" + (outHeight & ~1)));
            }
            if (bitrate > 0) {
                args.addAll(Arrays.asList("-b:v", String.valueOf(bitrate)));
            }
            if (frameRate > 0) {
                args.addAll(Arrays.asList("-r", String.valueOf(frameRate)));
            }
            args.add(output);
            if (!Ffmpeg.run(args, 0, 1f, null)) {
                throw new Exception("ffmpeg could not process " + input);
            }
        }
    }
}
