package com.valrarix.video.downloader.tiktok.model.trend;

import androidx.annotation.Keep;

/**
 * A video of the trending list. The trending list is not loaded in this version, so it holds
 * nothing yet.
 */
@Keep
public class TrendVideoModel {
}
