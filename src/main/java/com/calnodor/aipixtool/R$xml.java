/*
 * Holds four XML resource identifiers, each read through the usual resource lookups.
 */
package com.calnodor.aipixtool;

public final class R$xml {
  public static final int backup_rules = 2131886080;

  public static final int data_extraction_rules = 2131886082;

  public static final int network_security_config = 2131886085;

  public static final int pangle_file_paths = 2131886086;

  private R$xml() {}
}
