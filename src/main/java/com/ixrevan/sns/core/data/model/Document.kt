/*
 * A document that the applicant is asked for; the video-ident screen receives them as a list and
 * reads nothing from them yet.
 */
package com.ixrevan.sns.core.data.model

class Document
