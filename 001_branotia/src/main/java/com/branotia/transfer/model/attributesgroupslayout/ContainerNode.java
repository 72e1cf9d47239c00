/*
 * Holds one node of a tree of layout containers that XStream reads from and writes to XML, with
 * child nodes nested directly inside the parent element. The two generate methods walk the tree
 * depth-first and return it flattened in preorder, mutating each node as they go: they assign ids
 * such as Container_0_2, parent id and parent type, and default titles. The admin walk also
 * records which border regions have a child; the client walk records depth and a numberClosedDiv
 * count. The remaining static helpers find, clear or rename an attribute group reference, stopping
 * at the first node that matches.
 */
package com.branotia.transfer.model.attributesgroupslayout;

import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@XStreamAlias("ContainerNode")
public class ContainerNode implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Fields marked as attributes become XML attributes of the ContainerNode element, so they
	 * carry only simple values.
	 */
	@XStreamAsAttribute
	private String type;
	
	@XStreamAsAttribute
	private Integer width;
	
	@XStreamAsAttribute
	private String widthUOM;

	@XStreamAsAttribute
	private Integer height;

	@XStreamAsAttribute
	private String heightUOM;

	@XStreamAsAttribute
	private String region;

	@XStreamAsAttribute
	private String title;

	@XStreamAsAttribute
	private String tabPosition;

	/**
	 * Defaults to false so a node built without this attribute still has a non-null flag.
	 */
	@XStreamAsAttribute
	private Boolean startSelectedInParent = false;

	@XStreamAsAttribute
	private String attributeGroup;

	/**
	 * Implicit collection: child ContainerNode elements sit directly inside this element with no
	 * wrapping list element. The list is null when a node has no children.
	 */
	@XStreamImplicit
	private ArrayList<ContainerNode> containerNodeList;
	
	/**
	 * Omitted fields are never written to XML. The generate methods fill id, parent and parentType
	 * after parsing.
	 */
	@XStreamOmitField
	private String id;
	
	@XStreamOmitField
	private String parent;
	
	@XStreamOmitField
	private String parentType;
	
	@XStreamOmitField
	private String attributeGroupId;
	
	/**
	 * Four flags in the order top, right, bottom, left. generateAdminContainerNodeList sets them,
	 * leaving true where no child has that region.
	 */
	@XStreamOmitField
	private boolean[] regionsCollapsed;
	
	/**
	 * Set only by generateClientLayoutContainerNodeList, as the node's level minus the next node's
	 * level plus one.
	 */
	@XStreamOmitField
	private Integer numberClosedDiv;
	
	/**
	 * Depth from the root (the root is 0). It is read and written directly by the client walk
	 * rather than through accessors.
	 */
	@XStreamOmitField
	private Integer level;
	
	/**
	 * Combines every field, including the omitted computed ones and the whole child list. The hash
	 * therefore changes when a generate method assigns ids, so a node must not be mutated while it
	 * sits in a hash-based collection.
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result	+ ((attributeGroup == null) ? 0	: attributeGroup.hashCode());
		result = prime * result	+ ((attributeGroupId == null) ? 0 : attributeGroupId.hashCode());
		result = prime * result	+ ((containerNodeList == null) ? 0 : containerNodeList.hashCode());
		result = prime * result	+ ((height == null) ? 0 : height.hashCode());
		result = prime * result	+ ((heightUOM == null) ? 0 : heightUOM.hashCode());
		result = prime * result	+ ((id == null) ? 0 : id.hashCode());
		result = prime * result	+ ((level == null) ? 0 : level.hashCode());
		result = prime * result	+ ((numberClosedDiv == null) ? 0 : numberClosedDiv.hashCode());
		result = prime * result	+ ((parent == null) ? 0 : parent.hashCode());
		result = prime * result	+ ((parentType == null) ? 0 : parentType.hashCode());
		result = prime * result	+ ((region == null) ? 0 : region.hashCode());
		result = prime * result	+ Arrays.hashCode(regionsCollapsed);
		result = prime * result	+ ((tabPosition == null) ? 0 : tabPosition.hashCode());
		result = prime * result	+ ((startSelectedInParent == null) ? 0 : startSelectedInParent.hashCode());
		result = prime * result	+ ((title == null) ? 0 : title.hashCode());
		result = prime * result	+ ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((width == null) ? 0 : width.hashCode());
		result = prime * result + ((widthUOM == null) ? 0 : widthUOM.hashCode());
		return result;
	}


	/**
	 * Compares the same fields as hashCode, recursing through the child lists. The exact getClass
	 * check means an instance of a subclass is never equal to a plain ContainerNode.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContainerNode other = (ContainerNode) obj;
		if (attributeGroup == null) {
			if (other.attributeGroup != null)
				return false;
		} else if (!attributeGroup.equals(other.attributeGroup))
			return false;
		if (attributeGroupId == null) {
			if (other.attributeGroupId != null)
				return false;
		} else if (!attributeGroupId.equals(other.attributeGroupId))
			return false;
		if (containerNodeList == null) {
			if (other.containerNodeList != null)
				return false;
		} else if (!containerNodeList.equals(other.containerNodeList))
			return false;
		if (height == null) {
			if (other.height != null)
				return false;
		} else if (!height.equals(other.height))
			return false;
		if (heightUOM == null) {
			if (other.heightUOM != null)
				return false;
		} else if (!heightUOM.equals(other.heightUOM))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (level == null) {
			if (other.level != null)
				return false;
		} else if (!level.equals(other.level))
			return false;
		if (numberClosedDiv == null) {
			if (other.numberClosedDiv != null)
				return false;
		} else if (!numberClosedDiv.equals(other.numberClosedDiv))
			return false;
		if (parent == null) {
			if (other.parent != null)
				return false;
		} else if (!parent.equals(other.parent))
			return false;
		if (parentType == null) {
			if (other.parentType != null)
				return false;
		} else if (!parentType.equals(other.parentType))
			return false;
		if (region == null) {
			if (other.region != null)
				return false;
		} else if (!region.equals(other.region))
			return false;
		if (!Arrays.equals(regionsCollapsed, other.regionsCollapsed))
			return false;
		if (tabPosition == null) {
			if (other.tabPosition != null)
				return false;
		} else if (!tabPosition.equals(other.tabPosition))
			return false;
		if (startSelectedInParent == null) {
			if (other.startSelectedInParent != null)
				return false;
		} else if (!startSelectedInParent.equals(other.startSelectedInParent))
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		if (width == null) {
			if (other.width != null)
				return false;
		} else if (!width.equals(other.width))
			return false;
		if (widthUOM == null) {
			if (other.widthUOM != null)
				return false;
		} else if (!widthUOM.equals(other.widthUOM))
			return false;
		return true;
	}


	/**
	 * Returns the tree in preorder, starting with the given node, and returns an empty list for
	 * null. Example: a BorderContainer root with a center child and a left child yields ids
	 * Container_0, Container_0_0 and Container_0_4, in that order.
	 */
	public static ArrayList<ContainerNode> generateAdminContainerNodeList(ContainerNode containerNode) 
	{
		ArrayList<ContainerNode> res = new ArrayList<ContainerNode>();
		
		if(containerNode != null)
		{
			// A null id marks the entry root, because every child has its id set before the method
			// recurses into it. The node's type must be non-null, since readableType and the
			// equals checks below dereference it.
			if(containerNode.getId()==null)
			{
				containerNode.setId("Container_0");
				containerNode.setParent(null);
				containerNode.setParentType(null);
				if(containerNode.getTitle() == null)
				{
					// readableType returns null for types outside its five known names, so the
					// title can stay null.
					containerNode.setTitle(readableType(containerNode.getType()));
				}
			}
			
			// A fresh array for each node, with every region collapsed until a child claims it.
			boolean[] regionsCollapsed = new boolean[]{true,true,true,true};
			res.add(containerNode);
			
			ArrayList<ContainerNode> containerNodeList = containerNode.getContainerNodeList();
			if(containerNodeList != null && containerNodeList.size() > 0)
			{
				for (int i=0; i < containerNodeList.size(); i++)
				{
					ContainerNode cn = containerNodeList.get(i);
					// The suffix comes from getIndexToAppendForId. Parents that are neither
					// border/layout nor tab/accordion give -1, so all their children share an id
					// such as Container_0_-1.
					cn.setId(containerNode.getId()+"_"+getIndexToAppendForId(containerNode, containerNodeList.get(i), i));
					cn.setParent(containerNode.getId());
					cn.setParentType(containerNode.getType());
					
					if(cn.getTitle() == null)
					{
			            // Under tab or accordion parents, a child without a title is labelled with
			            // its attribute group, or else with its readable type.
			            if(containerNode.getType().equals("TabContainer") || 
			            	containerNode.getType().equals("AccordionContainer"))
			            {
			            	if(cn.getAttributeGroup() != null)
			            	{
			            		cn.setTitle(cn.getAttributeGroup());
			            	}
			            	else
			            	{
			            		cn.setTitle(readableType(cn.getType()));
			            	}
			            }
			            else
			            {
			            	// Border and layout parents apply the same defaulting. Children of any
			            	// other parent type keep a null title.
			            	if(containerNode.getType().equals("BorderContainer") || 
			            			containerNode.getType().equals("LayoutContainer"))
			            	{
			            		if(cn.getAttributeGroup() != null)
				            	{
				            		cn.setTitle(cn.getAttributeGroup());
				            	}
			            		else
			            		{
			            			cn.setTitle(readableType(cn.getType()));
			            		}
			            	}
			            }
					}
		            
		            // Only the four edge regions are tracked. "center" and unknown values leave
		            // the flags unchanged.
		            if(cn.getRegion() != null)
		            {
		            	if(cn.getRegion().equals("top"))
		            	{
		            		regionsCollapsed[0] = false;
		            	}
		            	else if(cn.getRegion().equals("right"))
		            	{
		            		regionsCollapsed[1] = false;
		            	}
		            	else if(cn.getRegion().equals("bottom"))
		            	{
		            		regionsCollapsed[2] = false;
		            	}
		            	else if(cn.getRegion().equals("left"))
		            	{
		            		regionsCollapsed[3] = false;
		            	}
		            }
					
					// The recursive call adds cn itself as the first entry of its own result,
					// which keeps the list in preorder.
					res.addAll(generateAdminContainerNodeList(cn));
				}
			}
			// Assigned after the loop so the flags reflect every child.
			containerNode.setRegionsCollapsed(regionsCollapsed);
		}
		return res;
	}
	
	
	/**
	 * A null level counts as 0, and a negative level returns an empty list. Unlike the admin walk,
	 * titles are defaulted only under tab or accordion parents, and the root's title is never set.
	 */
	public static ArrayList<ContainerNode> generateClientLayoutContainerNodeList(ContainerNode containerNode, Integer level) 
	{
		ArrayList<ContainerNode> res = new ArrayList<ContainerNode>();
		
		if((containerNode != null) && (level == null || level >= 0))
		{
			if(containerNode.getId()==null)
			{
				containerNode.setId("Container_0");
				containerNode.setParent(null);
				containerNode.setParentType(null);
			}
			
			containerNode.level = (level != null) ? level : 0;
			
			res.add(containerNode);
			
			ArrayList<ContainerNode> containerNodeList = containerNode.getContainerNodeList();
			if(containerNodeList != null && containerNodeList.size() > 0)
			{
				for (int i=0; i < containerNodeList.size(); i++)
				{
					ContainerNode cn = containerNodeList.get(i);
					cn.setId(containerNode.getId()+"_"+getIndexToAppendForId(containerNode, containerNodeList.get(i), i));
					cn.setParent(containerNode.getId());
					cn.setParentType(containerNode.getType());
					// Depth grows by one per nesting step and is passed into the recursive call.
					// Any level argument given for a child is therefore this value.
					cn.level = containerNode.level + 1;
					
		            if(cn.getTitle()==null && (containerNode.getType().equals("TabContainer") || 
		            		containerNode.getType().equals("AccordionContainer")))
		            {
		            	if(cn.getAttributeGroup() != null)
		            	{
		            		cn.setTitle(cn.getAttributeGroup());
		            	}
		            	else
		            	{
		            		cn.setTitle(readableType(cn.getType()));
		            	}
		            }
					
					res.addAll(generateClientLayoutContainerNodeList(cn,new Integer(cn.level)));
				}
			}
			
			//After the general structure of container has generated in the last cycle recursive for the root go set the numberClosedDiv
			if(containerNode.getId().equals("Container_0"))
			{
				// Only the root call (id Container_0) runs this, because nested calls see just
				// their own subtree. A root that arrives with any other id never gets counts. Each
				// entry except the last gets its level minus the next entry's level plus one. The
				// last entry is compared with the first entry's level.
				if(res.size()>0)
				{
					for(int i=0; i< res.size()-1;i++)
					{
						// Example: levels [0,1,2,1] give 0-1+1=0 and 1-2+1=0, then 2-1+1=2. The
						// last entry gets 1-0+1=2.
						res.get(i).setNumberClosedDiv(res.get(i).level - res.get(i+1).level + 1);
					}
				}
				//Se l'id è Container_0 allora imposta il numero di closedDiv tenendo conto della sequenza dell'ultimo con il primo
				res.get(res.size()-1).setNumberClosedDiv(res.get(res.size()-1).level - res.get(0).level + 1);
			}
			
		}
		return res;
	}
	
	
	/**
	 * Border and layout parents map the child's region to center 0, top 1, right 2, bottom 3, left
	 * 4. Under these parents a child with a null region throws NullPointerException, and an
	 * unknown region gives -1. Tab and accordion parents use the child's position in the list.
	 */
	private static int getIndexToAppendForId(ContainerNode parent, ContainerNode children, int support)
	{
		int res = -1;
		if(parent.getType().equals("BorderContainer") || parent.getType().equals("LayoutContainer"))
		{
	        if(children.getRegion().equals("center"))
	        {
	        	res = 0;
	        }
	        else if(children.getRegion().equals("top"))
	        {
	        	res = 1;
	        }
	        else if(children.getRegion().equals("right"))
	        {
	        	res = 2;
	        }
	        else if(children.getRegion().equals("bottom"))
	        {
	        	res = 3;
	        }
	        else if(children.getRegion().equals("left"))
	        {
	        	res = 4;
	        }
		}
		else if(parent.getType().equals("TabContainer") || 
				parent.getType().equals("AccordionContainer"))
		{
			res = support;
		}
		return res;
	}
	
	/**
	 * Maps the five known container type names to spaced labels, such as "Tab Container", and
	 * returns null for anything else. A null type throws NullPointerException.
	 */
	private static String readableType(String type) 
	{
		String typeTitle = null;
		if(type.equals("AccordionContainer"))
		{
			typeTitle = "Accordion Container";
		}
		else if(type.equals("BorderContainer"))
		{
			typeTitle = "Border Container";
		}
		else if(type.equals("ContentPane"))
		{
			typeTitle = "Content Pane";
		}
		else if(type.equals("LayoutContainer"))
		{
			typeTitle = "Layout Container";
		}
		else if(type.equals("TabContainer"))
		{
			typeTitle = "Tab Container";
		}
		return typeTitle;
	}

	/**
	 * Matches by comparing the group's description with the node's attributeGroup string. After
	 * the root check it delegates each child to foundAttributeGroup, so the result is the same as
	 * calling that method. It returns false when the node, the group or the description is null.
	 */
	public static boolean containsAttributeGroup(ContainerNode containerNode, AttributeGroup attributeGroup)
	{
		boolean contains = false;
		if(containerNode != null && attributeGroup != null && attributeGroup.getDescription() != null)
		{
			if(attributeGroup.getDescription().equals(containerNode.getAttributeGroup()))
			{
				contains = true;
			}
			else
			{
				ArrayList<ContainerNode> containerNodeList = containerNode.getContainerNodeList();
				if(containerNodeList != null)
				{
					for(ContainerNode currentContainerNode : containerNodeList)
					{
						contains = foundAttributeGroup(currentContainerNode, attributeGroup);	
						if(contains)
						{
							break;
						}
					}
				}
			}
		}
		return contains;
	}
	
	/**
	 * Clears only the first matching node in preorder; matches elsewhere in the tree stay. The
	 * node's title is left unchanged even if it was defaulted from the group.
	 */
	public static boolean removeAttributeGroup(ContainerNode containerNode, AttributeGroup attributeGroup)
	{
		boolean removed = false;
		if(containerNode != null && attributeGroup != null && attributeGroup.getDescription() != null)
		{
			if(attributeGroup.getDescription().equals(containerNode.getAttributeGroup()))
			{
				containerNode.setAttributeGroup(null);
				removed = true;
			}
			else
			{
				ArrayList<ContainerNode> containerNodeList = containerNode.getContainerNodeList();
				if(containerNodeList != null)
				{
					for(ContainerNode currentContainerNode : containerNodeList)
					{
						removed = removeAttributeGroup(currentContainerNode, attributeGroup);	
						if(removed)
						{
							break;
						}
					}
				}
			}
		}
		return removed;
	}
	
	/**
	 * Depth-first search that returns true at the first node whose attributeGroup equals the
	 * description.
	 */
	public static boolean foundAttributeGroup(ContainerNode containerNode, AttributeGroup attributeGroup)
	{
		boolean found = false;
		if(containerNode != null && attributeGroup != null && attributeGroup.getDescription() != null)
		{
			if(attributeGroup.getDescription().equals(containerNode.getAttributeGroup()))
			{
				found = true;
			}
			else
			{
				ArrayList<ContainerNode> containerNodeList = containerNode.getContainerNodeList();
				if(containerNodeList != null)
				{
					for(ContainerNode currentContainerNode : containerNodeList)
					{
						found = foundAttributeGroup(currentContainerNode, attributeGroup);	
						if(found)
						{
							break;
						}
					}
				}
			}
		}
		return found;
	}

	/**
	 * Renames the first match in preorder. The title follows the rename only if it equalled the
	 * old description, so a custom title or a type-based title is kept. Any null group or
	 * description returns false without changing anything.
	 */
	public static boolean updateAttributeGroup(ContainerNode containerNode, AttributeGroup oldAttributeGroup, AttributeGroup newAttributeGroup)
	{
		boolean updated = false;
		if(containerNode != null && oldAttributeGroup != null && oldAttributeGroup.getDescription() != null && newAttributeGroup != null
				&& newAttributeGroup.getDescription() != null)
		{
			String oldAttributeGroupDescription = oldAttributeGroup.getDescription();
			String newAttributeGroupDescription = newAttributeGroup.getDescription();
			if(oldAttributeGroupDescription.equals(containerNode.getAttributeGroup()))
			{
				containerNode.setAttributeGroup(newAttributeGroupDescription);
				String oldContainerNodeTitle = containerNode.getTitle();
				if(oldContainerNodeTitle != null && oldContainerNodeTitle.equals(oldAttributeGroupDescription))
				{
					containerNode.setTitle(newAttributeGroupDescription);				
				}
				updated = true;
			}
			else
			{
				ArrayList<ContainerNode> containerNodeList = containerNode.getContainerNodeList();
				if(containerNodeList != null)
				{
					for(ContainerNode currentContainerNode : containerNodeList)
					{
						updated = updateAttributeGroup(currentContainerNode, oldAttributeGroup, newAttributeGroup);	
						if(updated)
						{
							break;
						}
					}
				}
			}
		}
		return updated;
	}
	
	
	/*Getter and Setter*/
	public String getType() 
	{
		return type;
	}

	public void setType(String type) 
	{
		this.type = type;
	}

	public Integer getWidth() 
	{
		return width;
	}

	public void setWidth(Integer width) 
	{
		this.width = width;
	}

	public String getWidthUOM() 
	{
		return widthUOM;
	}

	public void setWidthUOM(String widthUOM) 
	{
		this.widthUOM = widthUOM;
	}

	public Integer getHeight() 
	{
		return height;
	}

	public void setHeight(Integer height) 
	{
		this.height = height;
	}

	public String getHeightUOM() 
	{
		return heightUOM;
	}

	public void setHeightUOM(String heightUOM) 
	{
		this.heightUOM = heightUOM;
	}

	public String getRegion() 
	{
		return region;
	}

	public void setRegion(String region) 
	{
		this.region = region;
	}

	public String getTitle() 
	{
		return title;
	}

	public void setTitle(String title) 
	{
		this.title = title;
	}

	public String getTabPosition()
	{
		return tabPosition;
	}

	public void setTabPosition(String tabPosition) 
	{
		this.tabPosition = tabPosition;
	}

	public Boolean getStartSelectedInParent() 
	{
		return startSelectedInParent;
	}

	public void setStartSelectedInParent(Boolean startSelectedInParent)
	{
		this.startSelectedInParent = startSelectedInParent;
	}
	
	public String getAttributeGroup() 
	{
		return attributeGroup;
	}

	public void setAttributeGroup(String attributeGroup) 
	{
		this.attributeGroup = attributeGroup;
	}

	/**
	 * Returns the live list, so changes to it alter the tree.
	 */
	public ArrayList<ContainerNode> getContainerNodeList()
	{
		return containerNodeList;
	}


	public void setContainerNodeList(ArrayList<ContainerNode> containerNodeList)
	{
		this.containerNodeList = containerNodeList;
	}


	public String getId() 
	{
		return id;
	}


	public void setId(String id)
	{
		this.id = id;
	}


	public String getParent() 
	{
		return parent;
	}


	public void setParent(String parent) 
	{
		this.parent = parent;
	}

	public String getParentType() 
	{
		return parentType;
	}

	public void setParentType(String parentType)
	{
		this.parentType = parentType;
	}

	public String getAttributeGroupId()	
	{
		return attributeGroupId;
	}

	public void setAttributeGroupId(String attributeGroupId) 
	{
		this.attributeGroupId = attributeGroupId;
	}


	/**
	 * Returns the array itself, not a copy.
	 */
	public boolean[] getRegionsCollapsed() 
	{
		return regionsCollapsed;
	}


	public void setRegionsCollapsed(boolean[] regionsCollapsed)
	{
		this.regionsCollapsed = regionsCollapsed;
	}


	public Integer getNumberClosedDiv() 
	{
		return numberClosedDiv;
	}


	public void setNumberClosedDiv(Integer numberClosedDiv) 
	{
		this.numberClosedDiv = numberClosedDiv;
	}

	/**
	 * Replaces the title with the dictionary value for the title used as a key in the given
	 * locale. Only this node is translated, not its children.
	 */
	public void translate(Locale locale, GwDictionaryService dictionaryService)
	{
       this.title=dictionaryService.selectValueByKeyAndLang(this.title,locale);		 		 
	}
}
