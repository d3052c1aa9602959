/*
 * Holds one zip-packaged download at a single bitrate: play id, video id, bitrate, the number of
 * files expected inside the zip, the URLs to fetch, and the target directory and file name. Every
 * field is final and set once in the constructor, and the accessors return them unchanged. The
 * directory and file-name accessors are package-private. toString labels each field by its
 * descriptive name.
 */
package com.easefun.polyvsdk.download.g;

import com.easefun.polyvsdk.net.PolyvNetUrlVO;

import java.util.ArrayList;

public class b {
    /**
     * Letter fields map to constructor arguments: a is the play id, b the video id, c the bitrate,
     * f the directory and g the file name.
     */
    private final String a;
    private final String b;
    private final int c;
    /**
     * 此档清晰度下，需要下载的文件个数
     */
    private final int d;
    /**
     * 需要下载的文件，地址集合
     */
    private final ArrayList<PolyvNetUrlVO> e;
    private final String f;
    private final String g;

    /**
     * Keeps the caller's list reference as-is, so later changes to that list show through e().
     */
    public b(String playId, String videoId, int bitrate, int inZipFileCount, ArrayList<PolyvNetUrlVO> netUrlVOS, String fileDir, String fileName) {
        this.a = playId;
        this.b = videoId;
        this.c = bitrate;
        this.d = inZipFileCount;
        this.e = netUrlVOS;
        this.f = fileDir;
        this.g = fileName;
    }

    public int a() {
        return c;
    }

    String b() {
        return f;
    }

    String c() {
        return g;
    }

    public int d() {
        return d;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object's state.
     */
    public ArrayList<PolyvNetUrlVO> e() {
        return e;
    }

    public String f() {
        return a;
    }

    public String g() {
        return b;
    }

    @Override
    public String toString() {
        return "PolyvZipMultimedia{" +
                "playId='" + a + '\'' +
                ", videoId='" + b + '\'' +
                ", bitrate=" + c +
                ", inZipFileCount=" + d +
                ", netUrlVOS=" + e +
                ", fileDir='" + f + '\'' +
                ", fileName='" + g + '\'' +
                '}';
    }
}
