// Stand-in for Microsoft Clarity's ClarityConfig (com.microsoft.clarity), which no registry
// serves: the project id the app passes.
package com.microsoft.clarity

class ClarityConfig(val projectId: String)
