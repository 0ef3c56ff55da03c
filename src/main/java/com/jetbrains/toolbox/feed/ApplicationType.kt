package com.jetbrains.toolbox.feed

/**
 * The id of a tool, such as the one a product code resolves to.
 */
typealias ApplicationType = String
