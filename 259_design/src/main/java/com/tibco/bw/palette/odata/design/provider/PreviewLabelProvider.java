/*
 * Supplies the text and icon for each node of the preview tree. Element labels are the name plus
 * an occurrence suffix taken from the enclosing particle, attributes show as @name?, model groups
 * join their member labels, and wildcards get a fixed label. Icons are picked from the simple type
 * name through XsdDataType, falling back through base types, and every created image is cached by
 * path and disposed with the provider.
 */
package com.tibco.bw.palette.odata.design.provider;

import com.tibco.bw.palette.odata.design.OData;
import com.tibco.bw.palette.odata.design.util.XsdDataType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.impl.XSDParticleImpl;

public class PreviewLabelProvider extends ColumnLabelProvider {

	/**
	 * Holds the images created by loadImage, keyed by plugin-relative path; this provider owns
	 * them and releases them in dispose.
	 */
	private final Map<String, Image> imageCache = new HashMap<String, Image>();

	@Override
	public String getText(Object element) {
		String retStr = ""; //$NON-NLS-1$
		XSDParticle particle = null;
		if (element instanceof XSDElementDeclaration) {
			retStr = ((XSDElementDeclaration) element).getName();
			// The declaration's container is taken as its particle, which holds the minOccurs and
			// maxOccurs used for the suffix.
			particle = (XSDParticleImpl) ((XSDElementDeclaration) element).eContainer();
			retStr = retStr + getDisplayStr(particle);
		} else if (element instanceof XSDAttributeDeclaration) {
			// Attributes are always marked optional, whatever their use.
			retStr = "@" + ((XSDAttributeDeclaration) element).getName() + "?"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (element instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup) element;
			List<XSDParticle> particles = modelGroup.getContents();
			if (particles != null) {
				StringBuilder sb = new StringBuilder(""); //$NON-NLS-1$
				// Members are appended with no separator, so a group holding a with minOccurs 0
				// and b with default bounds gives a?b.
				if (particles.size() > 1) {
					for (int i = 0; i < particles.size(); i++) {
						particle = particles.get(i);
						// Non-element members such as wildcards or nested groups contribute only
						// their suffix.
						if (particle.getTerm() instanceof XSDElementDeclaration) {
							XSDElementDeclaration el = (XSDElementDeclaration) particle.getTerm();
							sb.append(el.getName());
						}
						sb.append(getDisplayStr(particle));
					}
				} else if (particles.size() == 1) {
					particle = particles.get(0);
					if (particle.getTerm() instanceof XSDElementDeclaration) {
						XSDElementDeclaration el = (XSDElementDeclaration) particle.getTerm();
						sb.append(el.getName());
					}
					sb.append(getDisplayStr(particle));
				}
				XSDParticle modelGroupParticle = (XSDParticle) modelGroup.getContainer();
				// Only a group particle whose maxOccurs is greater than 1 or unbounded gets the trailing " *".
				if (modelGroupParticle.getMaxOccurs() > 1 || modelGroupParticle.getMaxOccurs() == -1) {
					sb.append(" *"); //$NON-NLS-1$
				}
				retStr = sb.toString();
			}
		} else if (element instanceof XSDWildcard) {
			retStr = "(any element)*"; //$NON-NLS-1$
		}
		return retStr;
	}

	/**
	 * Unset bounds count as 1, and -1 means unbounded. minOccurs 0 with maxOccurs unbounded or
	 * above 1 gives *, minOccurs 0 with maxOccurs 1 gives ?, and a required or null particle gives
	 * an empty suffix.
	 */
	private String getDisplayStr(XSDParticle particle) {
		int minOccurs = 1;
		int maxOccurs = 1;
		String retStr = ""; //$NON-NLS-1$
		if (particle != null) {
			if (particle.isSetMinOccurs()) {
				minOccurs = particle.getMinOccurs();
			}

			if (particle.isSetMaxOccurs()) {
				maxOccurs = particle.getMaxOccurs();
			}
		}
		if (minOccurs < 1 && (maxOccurs == -1 || maxOccurs > 1)) {
			retStr = "*"; //$NON-NLS-1$
		} else if (minOccurs < 1 && maxOccurs == 1) {
			retStr = "?"; //$NON-NLS-1$
		}
		return retStr;
	}

	@Override
	public Image getImage(Object element) {
		Image image = null;
		if (element instanceof XSDElementDeclaration) {
			XSDTypeDefinition type = ((XSDElementDeclaration) element).getTypeDefinition();
			if (type instanceof XSDComplexTypeDefinition) {
				image = loadImage("icons/bindings.gif"); //$NON-NLS-1$
			} else if (type instanceof XSDSimpleTypeDefinition) {
				String typename = ((XSDElementDeclaration) element).getType().getName();
				image = getImageForSimpleType(type, typename);
			}
		} else if (element instanceof XSDAttributeDeclaration) {
			XSDTypeDefinition type = ((XSDAttributeDeclaration) element).getTypeDefinition();
			String typename = ((XSDAttributeDeclaration) element).getType().getName();
			image = getImageForSimpleType(type, typename);
		}

		if (image != null) {
			return image;
		} else {
			return null;
		}
	}

	/**
	 * Maps the upper-cased type name to an XsdDataType constant, so dateTime becomes DATETIME and
	 * selects the date icon. Unlisted constants recurse into the base type until it is missing or
	 * anyType. A name with no constant makes valueOf throw, which is caught and leaves null; an
	 * empty name prints the type and also gives null.
	 */
	private Image getImageForSimpleType(XSDTypeDefinition type, String typename) {
		Image image = null;
		if (StringUtils.isNotEmpty(typename)) {
			try {
				XsdDataType dtype = XsdDataType.valueOf(typename.toUpperCase());
				switch (dtype) {
				case ANYSIMPLETYPE:
				case ANYURI:
				case ANYTYPE:
				case STRING:
					image = loadImage("icons/string.gif"); //$NON-NLS-1$
					break;
				case BOOLEAN:
					image = loadImage("icons/boolean.gif"); //$NON-NLS-1$
					break;
				case BYTE:
				case SHORT:
				case INT:
				case INTEGER:
					image = loadImage("icons/number.gif"); //$NON-NLS-1$
					break;
				case DATE:
				case DATETIME:
				case TIME:
					image = loadImage("icons/dateTime.gif"); //$NON-NLS-1$
					break;
				case DECIMAL:
					image = loadImage("icons/precision.gif"); //$NON-NLS-1$
					break;
				case DOUBLE:
				case FLOAT:
					image = loadImage("icons/precision.gif"); //$NON-NLS-1$
					break;
				default:
					// other types: use the image of the base type
					XSDSimpleTypeDefinition basetype = ((XSDSimpleTypeDefinition) type).getBaseTypeDefinition();
					if (basetype != null
							&& !XsdDataType.ANYTYPE.toString().equalsIgnoreCase(basetype.getName())) {
						String baseTypeName = basetype.getName();
						image = getImageForSimpleType(basetype, baseTypeName);
					}
					break;
				}
			} catch (Exception e) {
				// type name not known to XsdDataType
				System.out.println("Unhandled simple type definition!"); //$NON-NLS-1$
			}
		} else {
			System.out.println(type);
		}
		return image;
	}

	/**
	 * Creates the image from this design plugin on first request and caches it, so later calls for
	 * the same path return the same instance.
	 */
	private Image loadImage(String path) {
		Image image = imageCache.get(path);
		if (image == null) {
			image = OData.imageDescriptorFromPlugin("com.tibco.bw.palette.odata.design", path).createImage(); //$NON-NLS-1$
			imageCache.put(path, image);
		}
		return image;
	}

	@Override
	public void dispose() {
		// SWT images hold system resources until disposed, so each cached image is freed here
		// before the cache is emptied.
		for (Image image : imageCache.values()) {
			image.dispose();
		}
		imageCache.clear();
		super.dispose();
	}
}
