package com.dornelia.now.cleanr.fun.photo.data;

/**
 * Element type of PreloadPictureFileManager.groupDataList, which nothing fills yet.
 */
public class Group {
}
