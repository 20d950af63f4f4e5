/*
 * Extends FileProvider with nothing added, so it behaves exactly as its parent.
 */
package com.melvalia.video.status;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider
{

}
