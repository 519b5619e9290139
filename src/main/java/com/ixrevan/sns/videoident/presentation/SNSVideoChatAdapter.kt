/*
 * The video-call engine that the host app hands to the video-ident screen through
 * SNSVideoIdentViewModelFactory.
 */
package com.ixrevan.sns.videoident.presentation

interface SNSVideoChatAdapter
