package me.yokeyword.indexablelistview;

public final class R {
}
