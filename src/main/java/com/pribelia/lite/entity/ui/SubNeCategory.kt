/*
 * Wraps a category with a mutable selection flag.
 */
package com.pribelia.lite.entity.ui

class SubNeCategory constructor(var isSelect: Boolean, val neCategory: NeCategory)
