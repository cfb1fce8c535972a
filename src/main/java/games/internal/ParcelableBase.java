package games.internal;

import parcel.AbstractParcelable;

/**
 * 游戏的可序列化基类
 */
public abstract class ParcelableBase extends AbstractParcelable {
}
