/*
 * Holds navigation directions for the block list screen; the private constructor and empty
 * companion offer no actions.
 */
package com.pribelia.full.ui.main.profile

class BlockListFragmentDirections private constructor() {
    companion object
}
