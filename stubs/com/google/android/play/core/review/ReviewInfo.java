// Stand-in for Play In-App Review's ReviewInfo: a granted review flow, a plain type.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
