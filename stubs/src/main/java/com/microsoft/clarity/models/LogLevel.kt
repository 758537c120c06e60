// Stand-in for Microsoft Clarity's LogLevel (com.microsoft.clarity.models), which no registry
// serves. Declared from least to most severe: the SDK's logger compares ordinals, and None
// silences everything.
package com.microsoft.clarity.models

enum class LogLevel {
    Debug,
    Info,
    Warning,
    Error,
    None,
}
