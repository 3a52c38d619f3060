// Stand-in for the weather service's suggestion group message (com.zenralix.weather.api.protol): one
// type of life suggestions with its entries.
package com.zenralix.weather.api.protol

import nano.Weather

data class LMSingleLiveSuggestionEntity(val type: String, val list: List<Weather.LMLiveSuggestionEntity>)
