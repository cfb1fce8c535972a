// Stand-in for Play Games' GamesClient: a plain type, as the app only keeps it.
package com.google.android.gms.games;

public final class GamesClient {
}
