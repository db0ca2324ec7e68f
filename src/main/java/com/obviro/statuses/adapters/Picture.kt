/*
 * Wraps one picture file as the item type that lists and click callbacks pass around.
 */
package com.obviro.statuses.adapters

import java.io.File

data class Picture(
    val picture: File,
)
