/*
 * Holds the search keywords: updateKeywords stores the text in keyWordText at once and emits it to
 * keywords from viewModelScope, so collectors get the latest value.
 */
package com.welvodor.breader.bookstore.ui.view.search.viewmodel

import androidx.lifecycle.viewModelScope
import com.tornevan.lib.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SearchBookViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Starts empty, and as a StateFlow it drops an emit equal to the current value, so repeating
     * the same keywords does not reach collectors again.
     */
    private val _keywords = MutableStateFlow("")
    val keywords : SharedFlow<String> = _keywords

    fun updateKeywords(words: String){
        keyWordText = words
        viewModelScope.launch {
            _keywords.emit(words)
        }
    }
    var keyWordText:String = ""
}
