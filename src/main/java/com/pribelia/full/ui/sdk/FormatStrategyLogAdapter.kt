/*
 * Builds an AndroidLogAdapter from a caller-supplied FormatStrategy and adds no behaviour.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.logger.AndroidLogAdapter
import com.pribelia.base.chat.logger.FormatStrategy

class FormatStrategyLogAdapter(formatStrategy: FormatStrategy) :
    AndroidLogAdapter(formatStrategy)
